// Stand-in for the reward-ad SDK calls of the widget submit bar (no ad network serves this build):
// nothing is preloaded, and the reward ad is offered through the app's own ad dialog, whose watch
// button asks the app's reward request (app.boot.RewardAdHelper) for the reward.
package ads

import android.content.Context
import android.os.Bundle
import app.data.store.PermissionDialogHelper

/**
 * Loads the reward ad the submit bar offers before a widget is added. No ad network serves this
 * build (as app.boot.RewardAdHelper and handler.RewardAdAction), so no ad fills and nothing loads.
 */
fun preloadRewardAd(context: Context) {
}

/**
 * Shows the reward ad for adding [widgetType] ([adId] and [extras] go with the ad request);
 * [onReward] runs once the ad was watched, [onClose] when it closed without a reward. The app's
 * widget-add ad dialog takes them (PermissionDialogHelper.showHuaweiWidgetAdDialog): its watch
 * button runs the app's reward request, which decides between the two.
 */
fun showRewardAd(
    context: Context,
    widgetType: String,
    adId: String,
    extras: Bundle,
    onReward: () -> Unit,
    onClose: () -> Unit
) {
    PermissionDialogHelper.showHuaweiWidgetAdDialog(context, widgetType, adId, extras, onReward, onClose)
}
