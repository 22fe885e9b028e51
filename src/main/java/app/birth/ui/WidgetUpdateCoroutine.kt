/*
 * Suspending refresh that updates the widget view model first, then updates the store's record for
 * that widget's id.
 */
package app.birth.ui

import app.coroutine.WidgetViewModel
import app.widget.store.WidgetViewModel as WidgetStore

class WidgetUpdateCoroutine(
    private val widgetVM: WidgetViewModel,
    private val widgetStore: WidgetStore
) {
    suspend fun refresh() {
        widgetVM.update()
        widgetStore.updateWidgetRecord(widgetVM.widgetId)
    }
}
