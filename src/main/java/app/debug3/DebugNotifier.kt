/*
 * Holds state for debug notifications: the system NotificationManager, a channel id and label, a
 * notification id, notifications keyed by long, and shown and pending-count flags.
 */
package app.debug3

import android.app.NotificationManager
import android.content.Context
import androidx.collection.LongSparseArray

class DebugNotifier(context: Context) {

    val appContext = context
    var channel = Pair("debug", "调试")
    var notificationId = 3366
    val notificationManager: NotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    val notifications = LongSparseArray<Any>()

    var isShown = false
    var pendingCount = 0
}
