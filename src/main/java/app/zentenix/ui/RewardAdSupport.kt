package app.zentenix.ui

import android.content.Context
import app.boot.RewardAdHelper
import app.widget4.AppUtils

/**
 * Runs the reward ad of the explore unlock dialog. No ad network serves this build (see
 * RewardAdHelper.runRewardFlow and stubs/ads/RewardAds.kt): no ad fills, and the run fails as the
 * ad SDK reports it; the caller (RewardAdInitializer) decides what a failed ad counts as.
 */
@Suppress("UnusedReceiverParameter", "RedundantSuspendModifier")
suspend fun RewardAdHelper.Companion.runRewardFlow(): Result<Boolean> =
    Result.failure(IllegalStateException("no reward ad filled"))

/** Whether a network (Wi-Fi or mobile data) is connected. */
@Suppress("UnusedReceiverParameter")
fun AppUtils.isWifiOrMobileConnected(context: Context): Boolean = AppUtils.isNetworkConnected(context)
