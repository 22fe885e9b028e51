package app.shortcut

import app.data.repository.WidgetRepository
import kotlinx.coroutines.flow.update

/**
 * Loads the stored shortcut-tool row of [viewModel]'s widget: its style is kept in the row's
 * selectedStyle (as saveWidget and update store it). Without a row nothing changes.
 */
internal fun fetchShortcutData(viewModel: WidgetViewModel) {
    val row = WidgetRepository.getInstance().db.shortcutToolDao().getById(viewModel.widgetIdState.value) ?: return
    viewModel.styleState.update { row.selectedStyle }
}
