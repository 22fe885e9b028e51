/*
 * Runs a job during a press, waits for release, then cancels it, reports the pending state unless
 * the shared flag is set, and clears loading.
 */
package app.pridero.ui

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun PressGestureScope.pressGestureCoroutine(scope: CoroutineScope, onCancelled: (Boolean) -> Unit, pendingState: MutableState<Boolean>, loadingState: MutableState<Boolean>, onPressAction: (Boolean) -> Unit) {
    val cancel = Ref.BooleanRef()
    val launchedJob = scope.launch {
        delayedStateUpdate(cancel, onPressAction, pendingState)
    }
    tryAwaitRelease()
    // Cancelling here stops the job if it is still running after the release.
    launchedJob.cancel()
    if (!cancel.element) {
        onCancelled(pendingState.value)
    }
    // Cleared whether or not onCancelled ran.
    loadingState.value = false
}
