/*
 * UsageStatsCollector polls traffic figures in a loop and writes them into the Compose state of a
 * UsageViewModel. Real readings are taken only while every login, credential and VIP check passes;
 * otherwise all three values are reset to zero.
 */
package app.usage

import app.client.ApiClient
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import kotlinx.coroutines.delay

class UsageStatsCollector(
    private val viewModel: UsageViewModel,
) {
    // Refreshes the usage values every second.
    suspend fun collect() {
        // The loop is practically endless. It stops only when the coroutine is cancelled, which
        // delay at the end of each pass checks.
        repeat(Int.MAX_VALUE) {
            val userManager = UserManager.instance
            // If any single check fails, the else branch writes zeros.
            if (AppSettings.get(false, "key_user_wechat_is_login") &&
                AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                userManager.user?.isVip == true &&
                ApiClient.getCredentials().token.isNotEmpty() &&
                AppHelper.getCurrentUser() != null
            ) {
                // A failed read is swallowed, so values not yet written in this pass keep their
                // previous numbers.
                runCatching {
                    viewModel.dailyUsage.value = DeviceUtils.getMobileTraffic(
                        DeviceUtils.getTodayStartMillis(),
                        System.currentTimeMillis(),
                    )
                    viewModel.weeklyUsage.value = DeviceUtils.getWifiTraffic(
                        DeviceUtils.getTodayStartMillis(),
                        System.currentTimeMillis(),
                    )
                    viewModel.totalUsage.value = DeviceUtils.getTodayTraffic()
                }
            } else {
                viewModel.dailyUsage.value = 0L
                viewModel.weeklyUsage.value = 0L
                viewModel.totalUsage.value = 0L
            }
            // Each pass waits 1000 ms after the reads, so a full cycle is slightly longer than one
            // second.
            delay(1000L)
        }
    }
}
