package app.folder.coroutine

import app.data.repository.WidgetRepository
import app.widget.data.FolderWidgetData
import kotlinx.coroutines.CoroutineScope

/**
 * Loads the saved folder widget for the view model's widget id.
 */
class WidgetQueryLambda(
    private val viewModel: FolderWidgetViewModel
) : suspend (CoroutineScope) -> FolderWidgetData? {

    /**
     * The result is nullable, so callers must handle a widget id with no stored row.
     */
    override suspend fun invoke(scope: CoroutineScope): FolderWidgetData? =
        WidgetRepository.getInstance().db.folderWidgetDao().query(viewModel.widgetId) as FolderWidgetData?
}
