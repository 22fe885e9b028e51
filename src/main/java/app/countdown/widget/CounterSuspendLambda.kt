/*
 * Saves the widget, records its returned id in the repository, then returns that id.
 */
package app.countdown.widget

import widget.viewmodel.WidgetViewModel
import app.widget.store.WidgetViewModel as DataStoreViewModel

suspend fun WidgetViewModel.counterSuspendLambda(repository: DataStoreViewModel):Int {
    val id = this.saveWidget()
    repository.updateWidgetRecord(id)
    return id
}
