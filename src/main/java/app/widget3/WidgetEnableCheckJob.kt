/*
 * Loads a stored sign widget into an ExploreWidgetViewModel. When its widget state is true,
 * execute reads the row on the IO dispatcher, brings its period up to date with
 * DateRangeUtil.refreshPeriod and copies the fields into the view model's flows. A missing row
 * leaves the flows unchanged.
 */
package app.widget3

import app.prefs2.AppUtils
import app.util.calendar.DateRangeUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
class WidgetEnableCheckJob(
    private val viewModel: ExploreWidgetViewModel
) {
    suspend fun execute() {
        // Every Throwable from the lookup or refresh, except cancellation, is logged with tag 1 and not rethrown.
        try {
            if (viewModel.widgetStateFlow.value) {
                withContext(Dispatchers.IO) {
                    // Load the stored widget and copy its values into the view model state
                    val widgetId = viewModel.widgetIdRef.value
                    val widgetData = viewModel.widgetDao.findById(widgetId)
                    if (widgetData != null) {
                        val refreshed = DateRangeUtil.refreshPeriod(widgetData)
                        viewModel.countFlow.update { refreshed.selectedStyle }
                        viewModel.positionFlow.update { refreshed.repeatMode }
                        viewModel.titleFlow.update { refreshed.title }
                        // setIndex and setSize write the same flows that update later saves from,
                        // so a refresh followed by update keeps these values.
                        viewModel.setIndex(refreshed.signedDays)
                        viewModel.setSize(refreshed.target)
                        viewModel.timestampFlow.update { refreshed.signedTimeInMilliseconds }
                        viewModel.durationFlow.update { refreshed.nextResetTimeInMilliseconds }
                        viewModel.rowIdFlow.update { refreshed.signedDays }
                    }
                }
            }
        } catch (e: Throwable) {
            // Cancellation is rethrown so the coroutine still stops when cancelled; only other
            // errors are logged.
            if (e is CancellationException) throw e
            AppUtils.logError(1, e) { "WidgetEnableCheckJob ${viewModel.widgetIdRef.value}" }
        }
    }
}
