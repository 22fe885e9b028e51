package app.folder.action

import app.folder.coroutine.FolderWidgetViewModel
import app.widget.store.WidgetViewModel

/**
 * The folder setting page's name sheet confirm (WidgetViewUpdater kind 6, run by the sheet handler's
 * SheetActionJob after the sheet closes): the name, trimmed and null for a blank one by the caller,
 * becomes the folder title the page shows (titleState) and saveWidget/update store, and the
 * appearance's pending name, which the stored appearance gives the placed widget to show.
 */
class FolderNameSaveAction(
    private val viewModel: FolderWidgetViewModel,
    private val name: String?,
    private val appearanceViewModel: WidgetViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.titleState.value = name
        appearanceViewModel.pendingState.value = name
    }
}
