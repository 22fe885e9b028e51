/*
 * Posts a high-priority notification that opens RenleVelDetailActivity on WebUrls.floaterUrl when
 * tapped, and reports its creation through AnalyticsEvents. On Android O and later, show first
 * registers the channel, because a channel must exist before a notification can use it. It then
 * packs the page options and the title into intent extras and wraps the intent in a PendingIntent.
 * Finally it builds the notification, tracks it and posts it under a fixed id.
 */
package app.evtevan

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.bradalor.birth.R

import io.belvinor.android.box.ui.RenleVelDetailActivity

import app.links.WebUrls
import app.enums.AnalyticsEvents

object RenleVelNotifier {

    @JvmStatic
    fun show(context: Context, title: String?, content: String?) {
        // Notification channels exist only from API 26, and this id must match the one given to
        // the builder below, or the notification is dropped on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                "drift-bottle-notification",
                context.getString(R.string.text_notification_drift_bottle),
                NotificationManager.IMPORTANCE_HIGH
            )
            val notificationManager = ContextCompat.getSystemService(context, NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }
        // The extras carry the page and its display flags, plus the title, which may be null, for
        // the detail screen to read.
        val intent = Intent(context, RenleVelDetailActivity::class.java)
            .putExtras(bundleOf(
                "url" to WebUrls.floaterUrl,
                "web_share" to false,
                "web_tool_bar" to false,
                "web_hybrid" to true,
                "track_noti_click" to true,
                "track_noti_click_title" to title
            ))
        // Request code 0 with FLAG_UPDATE_CURRENT makes every call reuse one PendingIntent and
        // overwrite its extras with the latest title; FLAG_IMMUTABLE is required when targeting
        // API 31 and up.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
            null
        )
        val notification = NotificationCompat.Builder(context, "drift-bottle-notification")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(content ?: "")
            .setContentIntent(pendingIntent)
            .setLocalOnly(true)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setCategory("msg")
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(false)
            .setShowWhen(false)
            .build()
        AnalyticsEvents.trackNotiCreate(title)
        // With the fixed id 0, each call replaces the previous notification instead of adding
        // another.
        NotificationManagerCompat.from(context).notify(0, notification)
    }
}
