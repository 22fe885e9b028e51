/*
 * Writes the view model's current theme back to the database row for its widget id, then asks the
 * store view model to update its record for that same id.
 */
package app.mood.compose

import app.data.repository.WidgetRepository
import app.widget.data.DailyMoodWidgetDbData
import app.widget.store.WidgetViewModel as StoreWidgetViewModel

internal class WidgetSaveJob(
    private val viewModel: WidgetViewModel,
    private val saver: StoreWidgetViewModel,
) {

    suspend fun save() {
        // reads the repository's lazy holder; the value is not used
        WidgetRepository.getInstance()
        val db = WidgetRepository.getInstance().db
        val row = DailyMoodWidgetDbData(viewModel.widgetId, viewModel.idState.value)
        db.dailyMoodWidgetDao().update(row)
        saver.updateWidgetRecord(viewModel.widgetId)
    }
}
