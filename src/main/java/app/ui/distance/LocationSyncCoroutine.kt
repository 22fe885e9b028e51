/*
 * Reloads the stored selection on DispatcherHolder.dispatcher only when the view model's
 * nearbyFriends value is true. Any thrown error goes to AppUtils.logError instead of being
 * rethrown.
 */
package app.ui.distance

import app.prefs2.AppUtils
import app.coroutines.DispatcherHolder
import kotlinx.coroutines.withContext

class LocationSyncCoroutine(private val viewModel: FriendsDistanceViewModel) {
    suspend fun run() {
        try {
            val sync = viewModel.nearbyFriends.value
            if (sync == true) {
                withContext(DispatcherHolder.dispatcher) {
                    SaveSelectionCoroutine(viewModel).run()
                }
            }
        } catch (e: Throwable) {
            AppUtils.logError(1, e, BrandLogoMatcher(viewModel, 1))
        }
    }
}
