/*
 * Suspend lambda that saves the shortcut-tool widget setup and returns either a widget id or -1.
 * When the selected index is anything other than -1, it inserts a new row built from the view
 * model's current widget data and style, then records that widget. It then shows a success toast,
 * asks the widget registry to refresh and broadcast an update, and finishes every tracked
 * activity. When the index is -1, it lets the view model save the widget and records the returned
 * id in the repository.
 */
package app.shortcut

import android.content.Context
import androidx.compose.runtime.State
import app.data.repository.WidgetRepository
import app.push.core.ActivityStack
import app.push.core.ToastUtils
import app.widget.store.WidgetViewModel as WidgetConfigRepository
import app.widget.data.ShortcutToolDbData
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.flow.MutableStateFlow

class WidgetInsertCoroutine(val viewModel: WidgetViewModel, val context: Context, val repository: WidgetConfigRepository, val selectedIndex: State<Any>): suspend () -> Int {
    /** The compiled suspend lambda's form (ShortcutToolSettingPageLambda): the continuation slot is null when built. */
    constructor(viewModel: WidgetViewModel, context: Context, repository: WidgetConfigRepository, selectedIndex: State<Any>, @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?) : this(viewModel, context, repository, selectedIndex)
    override suspend fun invoke(): Int {
        // The -1 value picks the path: index 3 takes the insert branch and closes the screens,
        // while index -1 falls through to saveWidget.
        if ((selectedIndex.value as Number).toInt() != -1) {
            val widgetRepository = WidgetRepository.getInstance()
            val db = widgetRepository.db.shortcutToolDao()
            // selectedStyle holds the current style, as saveWidget stores it. The returned row id becomes the
            // widget id recorded next.
            val insert = db.insert(ShortcutToolDbData(name = (viewModel.widgetDataState.value as ExploreItemData<*>).name, type = (viewModel.widgetDataState.value as ExploreItemData<*>).widgetType, family = (viewModel.widgetDataState.value as ExploreItemData<*>).widgetFamily, selectedStyle = viewModel.styleFlow.value))
            // The insert's long row id is narrowed with toInt, and the order is read from
            // widgetOrderState cast to Number.
            widgetRepository.recordWidget(true, (viewModel.widgetOrderState.value as Number).toInt(), (viewModel.widgetDataState.value as ExploreItemData<*>).widgetType, insert.toInt(), (viewModel.widgetDataState.value as ExploreItemData<*>).widgetFamily)
            ToastUtils.show(context.getString(R.string.toast_widget_update_success))
            WidgetRegistry.requestShortcutToolWidgets()
            WidgetRegistry.sendUpdateBroadcast(context)
            // Every activity in ActivityStack is finished, and passing 0 for both enter and exit
            // to overridePendingTransition suppresses the closing animations.
            for (activity in ActivityStack.getActivities()) {
                activity.finish()
                activity.overridePendingTransition(0, 0)
            }
            // This branch returns -1 in place of a widget id.
            return -1
        }
        // saveWidget's id is both passed to the repository and returned to the caller.
        val widgetId = viewModel.saveWidget()
        this.repository.updateWidgetRecord(widgetId)
        return widgetId
    }

}
