/*
 * Runs the reward ad flow on the main dispatcher and reports the outcome to ExploreViewModel
 * through setActive. On the reward branch with a network connection, it records the reward time,
 * bumps today's load count, sets a log tag and activates. Every other outcome shows the failure
 * toast and deactivates.
 */
package app.zentenix.ui

import android.app.Activity
import android.content.Context
import app.boot.RewardAdHelper
import app.music.notification.MusicShareLogSupplier
import app.push.core.ToastUtils
import app.widget4.AppUtils as LogReporter
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import com.bradalor.birth.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class RewardAdInitializer(
    private val collector: ExploreViewModel,
    private val context: Context
) {

    suspend fun run() {
        val activity = DeviceUtils.getActivity(context) as Activity?
        withContext(Dispatchers.Main) {
            // the reward flow requires a host activity
            activity!!
            val result = RewardAdHelper.runRewardFlow()
            if (result.isFailure || result.getOrNull() == true) {
                // Checking isActive sends a cancellation during the ad flow to the failure branch.
                if (app.widget4.AppUtils.isWifiOrMobileConnected(context)
                    && isActive) {
                    AppSettings.putSetting(
                        "key_last_widget_add_reward_ad_time",
                        System.currentTimeMillis()
                    )
                    // Reads, increments and writes back today's counter, so a stored 2 becomes 3.
                    // The Number cast accepts either Int or Long storage.
                    val loadTimesToday = (AppSettings.getSetting(
                        0,
                        "key_widget_add_reward_ad_load_time_in_today"
                    ) as Number).toInt() + 1
                    AppSettings.putSetting(
                        "key_widget_add_reward_ad_load_time_in_today",
                        loadTimesToday
                    )
                    LogReporter.setLogTag(
                        null,
                        MusicShareLogSupplier(13)
                    )
                    collector.setActive(true)
                } else {
                    ToastUtils.show(context.getString(R.string.dialog_hot_widget_kit_get_reward_fail))
                    collector.setActive(false)
                }
            } else {
                ToastUtils.show(context.getString(R.string.dialog_hot_widget_kit_get_reward_fail))
                collector.setActive(false)
            }
        }
    }

}
