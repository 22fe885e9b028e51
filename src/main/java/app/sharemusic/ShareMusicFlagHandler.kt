/*
 * When positionText is true, runs ShareMusicFlagAction on the IO dispatcher. Cancellation is
 * rethrown so the coroutine still stops, and any other error goes to AppUtils.logError.
 */
package app.sharemusic

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.prefs2.AppUtils
import app.widget.lambda.WidgetLambda

internal suspend fun handleShareMusicFlag(viewModel: ShareMusicViewModel): Unit {
    try {
        if (viewModel.positionText.value) {
            withContext(Dispatchers.IO, ShareMusicFlagAction(viewModel))
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Throwable) {
        AppUtils.logError(1, e, WidgetLambda(viewModel, 11))
    }
}
