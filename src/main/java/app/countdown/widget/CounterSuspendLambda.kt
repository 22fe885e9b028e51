package app.countdown.widget

import widget.viewmodel.WidgetViewModel

suspend fun WidgetViewModel.counterSuspendLambda(repository: DataStoreViewModel):Int {
    // The widget is saved first because the record update needs its new id.
    val id = this.saveWidget()
    repository.updateWidgetRecord(id)
    return id
}
