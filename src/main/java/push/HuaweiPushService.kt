/*
 * Switches Huawei push on and off. start fetches an HMS token on a background thread, posts it to
 * PushManager2, and then enables push if it is still wanted. stop turns push off and deletes the
 * token in the background, but only if push had been enabled. The wanted flag is checked under a
 * lock after the slow token call, so a stop() that arrives before the fetch finishes keeps push
 * from being turned on. Failures go to SentryLogcatAdapter, wrapped so that logging errors are
 * also swallowed.
 */
package push

import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import app.bundle.LogMessage
import app.exception.TaskThread
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import core.lifecycle.PushManager2
import core.lifecycle.PushVendor
import io.sentry.android.core.SentryLogcatAdapter

class HuaweiPushService(context: Context) : PushVendor(context) {
    private var pushEnabled = false
    private var wanted = false
    /**
     * Read once at construction from the manifest meta-data; a missing key gives an empty string.
     */
    private val appId = (context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        .metaData.getString("com.huawei.hms.client.appid") ?: "").trim()

    override fun getRegistrationId(): String = PushManager2.getPref("reg_id_huawei")

    override fun start() {
        // 在子线程中执行
        synchronized(this) { wanted = true }
        TaskThread {
            runCatching {
                val token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                if (token != null) {
                    Log.d("ifpush", "huawei push reg id: $token")
                    PushManager2.post(PushManager2, LogMessage(token, 8))
                }
                // Checks wanted again after the blocking getToken call, so that a stop() made in
                // the meantime leaves push off.
                synchronized(this) {
                    if (wanted) {
                        pushEnabled = true
                        HmsMessaging.getInstance(context).turnOnPush()
                    }
                }
            }.onFailure {
                runCatching {
                    SentryLogcatAdapter.e("ifpush", "", it)
                }
            }
        }.start()
    }

    override fun stop() {
        // Clears wanted and reads pushEnabled in a single locked step. Only when start had enabled
        // push are turnOffPush and the token deletion run.
        if (synchronized(this) { wanted = false; pushEnabled }) {
            HmsMessaging.getInstance(context).turnOffPush()
            // delete local token
            TaskThread {
                runCatching {
                    HmsInstanceId.getInstance(context).deleteToken(appId, "HCM")
                }.onFailure {
                    runCatching {
                        SentryLogcatAdapter.e("ifpush", "", it)
                    }
                }
            }.start()
        }
    }
}
