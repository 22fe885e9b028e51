/*
 * Saves the folder widget, passes the returned Int to updateWidgetRecord, then returns that same
 * Int.
 */
package app.widget8

import app.folder.coroutine.FolderWidgetViewModel
import app.widget.store.WidgetViewModel

internal suspend fun fetchAndProcess(repo: FolderWidgetViewModel, processor: WidgetViewModel): Int {
    return repo.saveWidget().also { processor.updateWidgetRecord(it) }
}
