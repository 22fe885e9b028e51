/*
 * Runs the per-item standby work only while the animator's lifecycle is at least STARTED.
 */
package app.standby

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.ui.binding.VipLockBinding
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope

class ItemContent(
    private val map: Map<StandbyId, VipLockBinding>,
    private val animator: VisibilityAnimator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle restarts the block each time STARTED is reached, cancels it below
        // STARTED, and suspends until the lifecycle is destroyed.
        animator.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            FolderWidgetStore(map, animator),
        )
    }
}
