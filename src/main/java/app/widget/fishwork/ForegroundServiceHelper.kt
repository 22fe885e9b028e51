/*
 * Promotes a service to the foreground with a quiet, ongoing notification whose tap opens the
 * advanced settings screen, and records in a shared flag that the notification was shown.
 */
package app.widget.fishwork

import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import com.bradalor.birth.R
import io.belvinor.android.box.ui.AdvanceSettingActivity

abstract class ForegroundServiceHelper {

    companion object {
        @JvmField
        var foregroundEnabled = false
        @JvmField
        var notificationShown = false

        // 在 Service 中调用以前台方式启动
        @JvmStatic
        fun startForeground(service: Service, foregroundType: Int) {
            val intent = Intent(service, AdvanceSettingActivity::class.java)
            // FLAG_IMMUTABLE is required from Android 12 on, and FLAG_UPDATE_CURRENT makes repeat
            // calls reuse the same pending intent with its extras replaced.
            val pendingIntent = PendingIntent.getActivity(
                service, 0, intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )

            // From Android 8.0 on it is posted to the channel with this id, which has to exist;
            // minimum priority, secret lock-screen visibility and no timestamp keep it
            // unobtrusive.
            val notification: Notification =
                NotificationCompat.Builder(
                    service,
                    "foreground-notification"
                )
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentText(service.getString(R.string.text_notification_conent))
                    .setContentIntent(pendingIntent)
                    .setLocalOnly(true)
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setCategory(NotificationCompat.CATEGORY_SERVICE)
                    .setVisibility(NotificationCompat.VISIBILITY_SECRET)
                    .setOngoing(true)
                    .setShowWhen(false)
                    .build()

            notificationShown = true
            // Calling again with the same notification id replaces this notification rather than
            // adding a second one.
            ServiceCompat.startForeground(service, 233, notification, foregroundType)
        }
    }


}
