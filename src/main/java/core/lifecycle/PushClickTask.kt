/*
 * Handles a tapped push notification. When PushManager2 has a listener, it notifies each
 * registered vendor, parses the payload with the listener's Gson, and may open the click target.
 */
package core.lifecycle

import android.content.Context
import android.content.Intent
import io.belvinor.android.push.notification.PushMessage
import io.sentry.android.core.SentryLogcatAdapter
import io.belvinor.android.network.util.fromJson

class PushClickTask(private val notificationId: Int, private val payload: String,
    private val openActivity: Boolean, private val context: Context): () -> Any? {

    override fun invoke(): Any? {
        val listener = PushManager2.listener
        // With no listener nothing happens, not even the vendor badge calls.
        if (listener != null) {
            PushManager2.getVendors().forEach {
                PushManager2.vendors[it]?.onBadgeChanged(notificationId)
            }
            val msg = listener.gson.fromJson<PushMessage>(payload)
            // A null parse result only logs a warning, and no activity opens.
            if (msg == null)
                SentryLogcatAdapter.w("ifpush", "clicked push notification is invalid")
            else if (openActivity)
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a context that is not an
                // Activity.
                context.startActivity(
                    PushListener.buildPushClickIntent(context, msg).also { it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK) }
                )
        }
        return Unit
    }
}
