package app.debug2

import app.boot.RewardAdHelper
import app.push.core.ToastUtils
import kotlinx.coroutines.CoroutineScope

/**
 * The debug screen's reward-ad check (DebugClickHandler action 5, on the view's lifecycle scope):
 * asks the reward-ad helper for a reward and toasts what it answered ("reward: true/false"; a
 * failed request counts as false). Nothing is granted here.
 */
class RewardToastCoroutine(private val fragment: PathPickerFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val rewarded = RewardAdHelper.instance.requestReward().getOrDefault(false)
        ToastUtils.show("reward: $rewarded")
    }
}
