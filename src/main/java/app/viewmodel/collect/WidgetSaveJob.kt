/*
 * Runs update on the IO dispatcher only when itemFlow is true. Any Throwable from the check or the
 * update goes to AppUtils.logError instead of propagating.
 */
package app.viewmodel.collect

import app.debug2.ThunkAction
import app.prefs2.AppUtils
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
class WidgetSaveJob(val viewModel: ExploreWidgetViewModel) {
    suspend fun save() {
        try {
            if (viewModel.itemFlow.value as Boolean) {
                withContext(Dispatchers.IO) {
                    viewModel.update()
                }
            }
        } catch (e: Throwable) {
            AppUtils.logError(1, e, ThunkAction(viewModel, 24))
        }
    }
}
