/*
 * Suspends for 100 ms, then requests focus on the given requester.
 */
package app.focus.coroutine

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

internal suspend fun FocusRequestCoroutine(focusRequester: FocusRequester) {
    delay(100)
    focusRequester.requestFocus()
}
