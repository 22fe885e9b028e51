/*
 * Loads the stored row for the view model's widget id and copies its theme into the view model's
 * state flow.
 */
package app.mood.compose

import app.data.repository.WidgetRepository
import app.widget.data.DailyMoodWidgetDbData

internal class WidgetQueryNotifier(
    private val viewModel: WidgetViewModel,
) {

    suspend fun query() {
        // reads the repository's lazy holder; the value is not used
        WidgetRepository.getInstance()
        val row = WidgetRepository.getInstance().db
            .dailyMoodWidgetDao().query(viewModel.widgetId) as DailyMoodWidgetDbData?
        if (row != null) {
            viewModel.idState.value = row.theme
        }
    }
}
