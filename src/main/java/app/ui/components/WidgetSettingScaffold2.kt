@file:JvmName("WidgetSettingKt")
@file:JvmMultifileClass

package app.ui.components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.ExploreItemData

/**
 * The setting page shared by the widget setting screens (Java callers: WidgetSettingKt.widgetSetting,
 * ShareMusicWidgetContent / ExploreItemContent2): the previews of [themeData] in a pager, the
 * widget's name, the screen's [setting] rows and the submit bar (SubmitWidget, as
 * WidgetSettingContent's restart bodies call it).
 */
@Composable
fun <T> widgetSetting(
    modifier: Modifier = Modifier,
    widgetData: ExploreItemData<*>,
    pagerState: PagerState,
    themeData: List<T>,
    needVip: Boolean,
    isEdit: Boolean,
    preview: @Composable (T) -> Unit,
    setting: @Composable ColumnScope.() -> Unit,
    onCheck: (() -> Unit) -> Unit = { it() },
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    WidgetSettingScaffold(
        modifier,
        header = { HorizontalPagerPreview(widgetData.widgetFamily, pagerState, themeData, preview) },
        topBar = { WidgetNameText(widgetData) },
        columnContent = setting,
        bottomContent = {
            SubmitWidget(
                widgetData = widgetData,
                isAjust = isEdit,
                isBind = needVip,
                onCheck = onCheck,
                onInsert = onInsert,
                onUpdate = onUpdate,
            )
        }
    )
}
