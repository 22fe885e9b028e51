package app.folder.coroutine

import app.selector.AppListLoader as ApplicationRegistry
import io.belvinor.android.box.ui.folder.model.ShortcutData
import io.belvinor.android.box.db.entity.FolderWidgetShortcutData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers


/**
 * Fills the view model's shortcut list with the installed non-system apps and,
 * for a saved widget, with its stored shortcuts and levels.
 */
class LoadShortcutsLambda(
    private val viewModel: FolderWidgetViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val shortcutsState = viewModel.shortcutsState
        // System apps are dropped before sorting, so only user apps reach the
        // ApplicationComparator.DEFAULT order.
        val apps = ApplicationRegistry
            .load()
            .filterNot { it.isSystem }
            .sortedWith(compareBy { it.name })
            .map { ShortcutData(it) }

        // Without a saved widget only the installed apps are shown.
        if (viewModel.widgetId <= -1) {
            shortcutsState.update { apps }
            return
        }

        // The query runs on the Dispatchers.IO context while this coroutine suspends until it
        // returns.
        val widgetData = withContext(Dispatchers.IO, WidgetQueryLambda(viewModel))
        // With no stored row the state stays untouched, not even filled with apps.
        if (widgetData != null) {
            val shortcuts = (widgetData.shortcuts as List<FolderWidgetShortcutData>).map { ShortcutData(it) }
            // Stored shortcuts are appended last, after the installed apps not among them (by package).
            val merged = apps.filterNot { app -> shortcuts.any { it.appPackage == app.appPackage } } + shortcuts
            shortcutsState.update { merged }
            viewModel.sizeState.update { widgetData.countLevel }
            viewModel.rowCountState.update { widgetData.radiusLevel }
        }
    }
}
