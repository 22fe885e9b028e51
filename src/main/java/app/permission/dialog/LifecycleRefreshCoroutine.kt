/*
 * Suspending action that reruns a PermissionStateUpdater, passing the state, key, view model and
 * refresh flag through unchanged, each time the lifecycle owner is resumed.
 */
package app.permission.dialog

import androidx.compose.runtime.MutableState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.permission.state.PermissionViewModel

internal class LifecycleRefreshCoroutine(
    private val lifecycleOwner: LifecycleOwner,
    private val permissionState: MutableState<Boolean>,
    private val key: String,
    private val viewModel: PermissionViewModel,
    private val refreshOnResume: Boolean,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // repeatOnLifecycle starts the block on every resume, cancels it when the owner leaves
        // RESUMED, and suspends until the lifecycle is destroyed.
        lifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            PermissionStateUpdater(
                permissionState,
                key,
                viewModel,
                refreshOnResume,
                null,
            ).invokeSuspend(Unit)
        }
    }
}
