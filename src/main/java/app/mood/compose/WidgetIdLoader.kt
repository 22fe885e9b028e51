/*
 * Inserts a widget row through the view model, tells the store view model to update that record,
 * and returns the new id.
 */
package app.mood.compose

import app.widget.store.WidgetViewModel as StoreWidgetViewModel

internal class WidgetIdLoader(
    private val viewModel: WidgetViewModel,
    private val provider: StoreWidgetViewModel,
) {

    suspend fun load(): Int {
        val newId = viewModel.insertWidget()
        provider.updateWidgetRecord(newId)
        return newId
    }
}
