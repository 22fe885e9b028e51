/*
 * Applies the widget state update first, then refreshes the record for its layoutId so the record
 * reflects the new state.
 */
package app.widget.fish

import explore.widget.FishWidgetViewModel
import app.widget.store.WidgetViewModel

class UpdateWidgetStateJob(
        private val widgetState: FishWidgetViewModel,
        private val viewModel: WidgetViewModel
) {

    suspend fun run() {
        widgetState.update()
        viewModel.updateWidgetRecord(widgetState.layoutId)
    }
}
