/*
 * Posts a system notification for a push message, built on a prepared builder. An optional image
 * is fetched on the IO dispatcher; if it decodes, it becomes the large icon and, in image style,
 * the big picture. Other styles get big text instead. Each send takes a fresh id from the
 * listener's shared atomic counter. That id is recorded in the push manager's list and is used
 * both as the notification id and as the PendingIntent request code.
 */
package app.push2

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import core.lifecycle.PushListener
import core.lifecycle.PushManager2
import io.belvinor.android.push.notification.PushMessage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicInteger

class PushNotifier(
    private val message: PushMessage,
    private val baseBuilder: NotificationCompat.Builder,
    private val text: String,
    private val notificationIds: PushListener,
    private val context: Context
) {

    suspend fun send() {
        // A missing extra or style counts as not image style.
        val isImageStyle = message.extra?.style == "image"
        val image = message.image
        if (image != null) {
            val bitmap = withContext(Dispatchers.IO) {
                BitmapFetcher(image).fetch()
            }
            // Any loaded image becomes the large icon; only the image style also shows it as a big picture
            if (bitmap != null) {
                baseBuilder.setLargeIcon(bitmap)
                if (isImageStyle) {
                    baseBuilder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap))
                }
            }
        }
        // An image-style message whose image is absent or fails to load gets no style at all, only
        // the base builder's content.
        if (!isImageStyle) {
            baseBuilder.setStyle(NotificationCompat.BigTextStyle().bigText(text))
        }

        val clickIntent = PushListener.buildPushClickIntent(context, message)
        // An activity started from a notification has no calling activity, so it is launched in a
        // new task.
        clickIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        // incrementAndGet gives each concurrent send its own id; for example, a counter at 4
        // yields 5 here.
        val notificationId = notificationIds.idCounter.incrementAndGet()
        PushManager2.activeVendors.add(notificationId.toString())

        // Each request code is distinct, so FLAG_UPDATE_CURRENT never overwrites the click intent
        // of an earlier notification from this counter.
        val pendingIntent = PendingIntent.getActivity(
            context,
            notificationId,
            clickIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        baseBuilder.setContentIntent(pendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(notificationId, baseBuilder.build())
    }
}
