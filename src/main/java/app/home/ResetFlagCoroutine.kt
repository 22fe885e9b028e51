/*
 * Waits 3000 ms, then clears hasShownExitToast. If cancelled during the delay, the flag stays set.
 */
package app.home

import kotlinx.coroutines.delay

suspend fun resetBackPressedFlag(activity: HomeFragment) {
    delay(3000)
    activity.hasShownExitToast = false
}
