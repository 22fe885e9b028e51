/*
 * Keeps one standby item's widget in step with that item's presence data for as long as the
 * coroutine lives.
 */
package app.standby

import app.ui.binding.VipLockBinding
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class ToggleLambda(
    private val id: StandbyId,
    private val binding: VipLockBinding,
    private val animator: VisibilityAnimator,
) : suspend (CoroutineScope) -> Unit {

    /**
     * collectLatest suspends while the presence flow stays active, so the coroutine launched by
     * FolderWidgetStore ends only when its scope is cancelled.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Each presence change cancels the unfinished PresentWidgetLoader.emit for the previous value.
        StandbyPresentRepo.observePresent(id)
            .collectLatest(PresentWidgetLoader(id, binding, animator)::emit)
    }
}
