/*
 * Initializes the Heytap push client, with debug mode following whether the app is debuggable. It
 * then creates two notification channels and registers a MultiVendorPushProvider under "OPPO", but
 * only when the device supports this push service.
 */
package io.belvinor.android.push.oppo

import android.content.Context
import androidx.annotation.Keep
import app.push.vendors.MultiVendorPushProvider
import app.widget.util.WidgetUtil
import com.heytap.msp.push.HeytapPushManager
import core.lifecycle.PushManager2
import core.lifecycle.ServiceInitializer

@Keep
class OPushInitializer : ServiceInitializer {

    override fun initialize(context: Context) {
        HeytapPushManager.init(context, WidgetUtil.isDebuggable(context))
        // Returning here means no channels are created and no "OPPO" entry is added to
        // PushManager2.vendors.
        if (!HeytapPushManager.isSupportPush(context)) return
        WidgetUtil.createNotificationChannel(context, null, "oppo_notification", "消息提醒")
        WidgetUtil.createNotificationChannel(context, null, "oppo_news", "公告")

        PushManager2.vendors["OPPO"] = MultiVendorPushProvider(context, 1)
    }
}
