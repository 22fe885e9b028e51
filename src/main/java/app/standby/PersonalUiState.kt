/*
 * Runs the map-binding work only while the animator's lifecycle is RESUMED.
 */
package app.standby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.VipLockBinding
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope

class PersonalUiState(
    private val map: Map<StandbyId, VipLockBinding>,
    private val animator: VisibilityAnimator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The block is cancelled whenever the lifecycle drops below RESUMED and restarted on the
        // next resume, so the work inside it must tolerate restarts.
        animator.repeatOnLifecycle(
            Lifecycle.State.RESUMED,
            MapBindingSuspend(map, animator, null) as suspend CoroutineScope.() -> Unit,
        )
    }
}
