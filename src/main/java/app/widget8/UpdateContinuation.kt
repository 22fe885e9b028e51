/*
 * Updates the folder widget, then records its widgetId once the update has finished.
 */
package app.widget8

import app.folder.coroutine.FolderWidgetViewModel
import app.widget.store.WidgetViewModel

internal suspend fun updateAndRecord(repo: FolderWidgetViewModel, processor: WidgetViewModel) {
    repo.update()
    processor.updateWidgetRecord(repo.widgetId)
}
