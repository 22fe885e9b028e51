/*
 * Polls about once a second whether usage-stats access is granted and whether the logged-in user
 * is a VIP with a non-empty token, and writes the results into the UsageViewModel and
 * EditStateViewModel state. Each pass re-reads every source, so outside changes show up within one
 * delay.
 */
package app.permission

import android.content.Context
import app.bootstrap.AppContextHolder
import app.client.ApiClient
import app.usage.UsageViewModel
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import kotlinx.coroutines.delay
import sysinfo.monitor.EditStateViewModel

// Refreshes the permission and VIP state once per second.
suspend fun permissionRefreshLoop(
    permissionState: UsageViewModel,
    appContext: Context,
    viewState: EditStateViewModel
) {
    // The loop stops after Int.MAX_VALUE passes, which at one per second is decades, so in
    // practice it ends only when its coroutine is cancelled during delay.
    var index = 0
    val bound = Int.MAX_VALUE
    while (index < bound) {
        val granted = AppUtils.hasUsageStatsPermission(appContext)
        permissionState.permissionText.value = AppContextHolder.context.getString(
            if (granted) R.string.text_permission_gained else R.string.dialog_permission_confirm
        )
        permissionState.dialogVisible.value = granted
        val me = UserManager.instance
        // True only when the login flag, current user, non-empty token and VIP flag all hold.
        permissionState.permissionGranted.value =
            AppSettings.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null &&
                ApiClient.getCredentials().token.isNotEmpty() && me.user?.isVip == true &&
                ApiClient.getCredentials().token.isNotEmpty() && AppHelper.getCurrentUser() != null
        val current = UserManager.instance
        if (AppSettings.get(false, "key_user_wechat_is_login") && AppHelper.getCurrentUser() != null && ApiClient.getCredentials().token.isNotEmpty()) {
            val u = current.user
            if (u != null && u.isVip) {
                if (ApiClient.getCredentials().token.isNotEmpty()) {
                    if (AppHelper.getCurrentUser() != null) {
                        // This code only ever sets isSaving to true and never resets it.
                        viewState.isSaving.value = true
                    }
                }
            }
        }
        delay(1000L)
        index++
    }
}
