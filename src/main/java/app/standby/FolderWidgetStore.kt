/*
 * Starts the per-item work for every standby entry inside the caller's coroutine scope.
 */
package app.standby

import app.ui.binding.VipLockBinding
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FolderWidgetStore(
    private val map: Map<StandbyId, VipLockBinding>,
    private val animator: VisibilityAnimator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // An empty map launches nothing. Each entry gets two coroutines that run at the same time
        // and are cancelled together with the scope.
        for ((id, binding) in map) {
            scope.launch(block = ToggleLambda(id, binding, animator))
            scope.launch(block = DerivedState(id, binding, animator))
        }
    }
}
