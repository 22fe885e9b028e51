package app.fliptime

import app.data.repository.WidgetRepository
import io.belvinor.android.box.data.ExploreItemData

/** 以当前选中的样式和位置保存控件数据 */
internal fun widgetDataLoader(
    fragment: TimeWidgetSettingFragment,
    widgetData: ExploreItemData<*>
): suspend () -> Int = {
    fragment.viewModel
    fragment.rootContext
    val style = fragment.selectedStyle
    val position = fragment.selectedPosition
    WidgetRepository.instance.addTimeWidget(widgetData, style, position)
}
