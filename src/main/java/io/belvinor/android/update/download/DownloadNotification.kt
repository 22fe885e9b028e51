package io.belvinor.android.update.download

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.widget4.SystemApiHelper

/**
 * The download service's notification: primary is its builder, secondary the manager that posts
 * each progress update under the service's foreground id.
 */
class DownloadNotification(context: Context) {

    val secondary: NotificationManagerCompat = NotificationManagerCompat.from(context)

    val primary: NotificationCompat.Builder

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            secondary.createNotificationChannel(SystemApiHelper.createIfUpdateChannel())
        }
        primary = NotificationCompat.Builder(context, "ifUpdate")
            .setSmallIcon(android.R.drawable.stat_sys_download)
            .setContentTitle("正在下载安装包")
            .setProgress(100, 0, false)
            .setOnlyAlertOnce(true)
    }
}
