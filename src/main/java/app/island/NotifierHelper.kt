package app.island

import android.content.Context
import io.belvinor.android.box.data.NotificationData

/**
 * The notification island's store, created once per controller: [items] holds the notifications
 * the island has on offer; a clicked one is removed (WidgetActionLambda kind 16) once its
 * pending intent was sent.
 */
class NotifierHelper(val context: Context) {
    val items: MutableList<NotificationData> = ArrayList()
}
