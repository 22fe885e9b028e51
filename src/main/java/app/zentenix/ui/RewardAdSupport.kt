package app.zentenix.ui

import android.content.Context
import app.boot.RewardAdHelper
import app.widget4.AppUtils

/**
 * Runs the reward ad of the explore unlock dialog. No ad network serves this build (see
 * RewardAdHelper.runRewardFlow and stubs/ads/RewardAds.kt): no ad is shown, so no reward is given.
 */
@Suppress("UnusedReceiverParameter", "RedundantSuspendModifier")
suspend fun RewardAdHelper.Companion.runRewardFlow(): Result<Boolean> = Result.success(false)

/** Whether a network (Wi-Fi or mobile data) is connected. */
@Suppress("UnusedReceiverParameter")
fun AppUtils.isWifiOrMobileConnected(context: Context): Boolean = AppUtils.isNetworkConnected(context)
