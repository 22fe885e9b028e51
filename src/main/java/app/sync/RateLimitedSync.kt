/*
 * Gates sync work per preference key using a persisted last-success timestamp. runIfDue drops
 * repeat calls for a key within 5 s using an in-memory map, then requires the stored timestamp to
 * be at least intervalMs old. checkAndSync instead requires login when asked and skips once a
 * success is recorded today. Both log their decision and run the supplied function. They store the
 * current time only when it returns true, so a failed run is retried on the next call.
 */
package app.sync

import app.util7.AppHelper
import app.lorlaZa.LogMessageSupplier
import app.client.ApiClient
import app.zentenix.ui2.OverlayPermissionTask
import app.prefs2.AppUtils
import com.blankj.utilcode.util.TimeUtils
import app.push.core.JsonParser
import app.ui.labels.LabelSupplier
import app.user.UserManager
import app.widget4.AppSettings
import io.belvinor.android.box.data.User

object RateLimitedSync {
    private val lastRunTimes = mutableMapOf<String, Long>()

    suspend fun runIfDue(key: String, intervalMs: Long, block: suspend () -> Boolean) {
        // Ignore repeated calls for the same key within 5 seconds
        val lastLocalRun = lastRunTimes[key] ?: 0L
        if (System.currentTimeMillis() - lastLocalRun < 5000L) return
        // The debounce time is recorded before the interval check, so even a denied call blocks
        // the same key for 5 s.
        lastRunTimes[key] = System.currentTimeMillis()

        // An unset key reads as 0, which makes the elapsed time very large. Example: interval
        // 60000 with the last success 30000 ms ago is denied and logged.
        val lastSuccess = (AppSettings.getSetting(0L, key) as Number).toLong()
        val nowSync = System.currentTimeMillis()
        if (nowSync - lastSuccess < intervalMs) {
            AppUtils.logInfo(null, RequestDeniedMessage(nowSync - lastSuccess, intervalMs, key, true))
            return
        }

        AppUtils.logInfo(null, LogMessageSupplier(key, 21))
        if (block()) {
            AppUtils.logInfo(null, LabelSupplier(7))
            AppSettings.putSetting(key, System.currentTimeMillis())
        } else {
            AppUtils.logInfo(null, LabelSupplier(8))
        }
    }

    suspend fun checkAndSync(
        key: String,
        requiresLogin: Boolean,
        syncFunc: suspend () -> Boolean
    ) {
        val lastTimestamp = (AppSettings.getSetting(0L, key) as Number).toLong()
        val isLoggedIn = if (requiresLogin) {
            UserManager.getInstance()
            // Logged in here means the stored login flag is set, a user is cached or parses from
            // stored JSON, and the API token is non-empty.
            if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                // Fall back to the stored user data when no user is cached
                val user = AppHelper.currentUser ?: runCatching {
                    // runCatching turns a parse or cast failure into a null user, which counts as
                    // not logged in.
                    val json = AppSettings.getSetting("", "key_user_data") as String
                    JsonParser.getInstance().fromJson(User::class.java, json) as User
                }.getOrNull()
                user != null && ApiClient.getCredentials().token.length > 0
            } else {
                false
            }
        } else {
            true
        }

        // With the default of 0, isToday is false, so a key that has never synced goes ahead.
        val syncedToday = TimeUtils.isToday(lastTimestamp)
        if (!isLoggedIn || syncedToday) {
            AppUtils.logInfo(null, OverlayPermissionTask(key, isLoggedIn, syncedToday))
            return
        }

        AppUtils.logInfo(null, LogMessageSupplier(key, 20))
        val success = syncFunc()
        if (success) {
            AppUtils.logInfo(null, LabelSupplier(7))
            AppSettings.putSetting(key, System.currentTimeMillis())
        } else {
            AppUtils.logInfo(null, LabelSupplier(8))
        }
    }
}
