package app.folder.action

import app.folder.coroutine.FolderWidgetViewModel
import app.widget.store.WidgetViewModel

/**
 * The folder setting page's name sheet confirm (WidgetViewUpdater kind 6, run by the sheet handler's
 * SheetActionJob after the sheet closes): the trimmed name, or null for a blank one, becomes the
 * folder title the page shows (titleState) and saveWidget/update store. The appearance view model
 * comes along from the call site; the name itself is not part of the appearance.
 */
class FolderNameSaveAction(
    private val viewModel: FolderWidgetViewModel,
    private val name: String?,
    private val appearanceViewModel: WidgetViewModel,
) : suspend () -> Unit {
    override suspend fun invoke() {
        viewModel.titleState.value = name
    }
}
