// Stand-in for the reward-ad SDK calls of the widget submit bar (no ad network serves this build):
// nothing is preloaded and no reward ad is ever shown, so no reward is given.
package ads

import android.content.Context
import android.os.Bundle
import app.push.core.ToastUtils
import com.bradalor.birth.R

/**
 * Loads the reward ad the submit bar offers before a widget is added. No ad network serves this
 * build (as app.boot.RewardAdHelper and handler.RewardAdAction), so there is nothing to load.
 */
fun preloadRewardAd(context: Context) {
}

/**
 * Shows the reward ad for adding [widgetType] ([adId] and [extras] go with the ad request);
 * [onReward] runs once the ad was watched, [onClose] when it closed without a reward. No ad
 * network serves this build: no ad is shown and no reward is given, so the "get reward failed"
 * toast shows (as RewardAdInitializer does on a failed reward) and [onClose] runs.
 */
fun showRewardAd(
    context: Context,
    widgetType: String,
    adId: String,
    extras: Bundle,
    onReward: () -> Unit,
    onClose: () -> Unit
) {
    ToastUtils.show(R.string.dialog_hot_widget_kit_get_reward_fail)
    onClose()
}
