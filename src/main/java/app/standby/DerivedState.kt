package app.standby

import androidx.lifecycle.asFlow
import app.ui.binding.VipLockBinding
import app.user.UserLiveData
import io.belvinor.android.box.standby.StandbyId
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine

class DerivedState(
    private val id: StandbyId,
    private val binding: VipLockBinding,
    private val animator: VisibilityAnimator,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The shared instance is created on first use and reused afterwards.
        var liveData = UserLiveData.instance
        if (liveData == null) {
            liveData = UserLiveData()
            UserLiveData.instance = liveData
        }
        // combine waits until both flows have emitted once, and collectLatest cancels the
        // previous badge update on each new tuple.
        combine(liveData.asFlow(), StandbyPresentRepo.observePresent(id), UserPairFactory::invoke)
            .collectLatest(VipBadgeVisibilityAction(binding)::invoke)
    }
}
