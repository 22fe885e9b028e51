/*
 * Suspend block meant to be launched in a coroutine so the focus request is delayed.
 */
package app.ui.material

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits 200 ms, then requests focus through [focusRequester].
 */
internal class FocusRequestCoroutine(private val focusRequester: FocusRequester) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // delay is cancellable, so cancelling the job during the wait skips requestFocus.
        delay(200)
        focusRequester.requestFocus()
    }
}
