/*
 * Waits 200 milliseconds and then asks the given focus requester to take focus, working as a
 * suspend function run in a coroutine scope.
 */
package app.explore.search2

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class FocusRequestCoroutine(private val focusRequester: FocusRequester) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(200)
        focusRequester.requestFocus()
    }
}
