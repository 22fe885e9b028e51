/*
 * Turns two alarm broadcasts, told apart by their action string, into notifications that open
 * AgreementActivity with an extra selecting the birth tab. For "birthday" it first asks
 * BirthNotificationScheduler to schedule the next occurrence, so the chain keeps going. For
 * "ageUpdate" it sets its own next alarm through AlarmManager. Both branches end in the
 * companion's showNotification, which creates the channel and posts the notification.
 */
package io.belvinor.android.box.ui.birth

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import app.birth.ui.BirthNotificationScheduler
import com.bradalor.birth.R
import io.belvinor.android.box.main.AgreementActivity
import java.util.Calendar
import java.util.Locale
import app.widget4.AppSettings
import app.widget4.DeviceInfo

class LocalNotificationBroadcastReceiver : BroadcastReceiver() {
    
    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action == "birthday") {
            // The stored birth time is read from AppSettings under key_user_birth_time and handed
            // to the scheduler before the current notification is posted.
            BirthNotificationScheduler.scheduleBirthdayNotification(
                context, AppSettings.get("", "key_user_birth_time")
            )
            val intent1 = Intent(context, AgreementActivity::class.java)
                .putExtra("home_main_tab_type", "home_main_tab_type_birth")
            val pendingIntent = PendingIntent.getActivity(
                context, 12, intent1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null
            )!!
            // Id 11 differs from the age-update id 12, so both notifications can be shown side by
            // side, while a repeat of the same kind replaces the earlier one.
            showNotification(11, context, "今天是你的生日", "有什么想许下的心愿吗？", pendingIntent)
        } else if (intent.action == "ageUpdate") {
            val calendar = Calendar.getInstance(Locale.getDefault())
            calendar.timeInMillis = System.currentTimeMillis()
            // next update after 0.1 year, in seconds
            calendar.add(Calendar.SECOND, (365L * 24 * 3600 / 10).toInt())
            // Target times outside 08:00–22:59 are moved to hour 8 of the same date, keeping the
            // minutes: 23:40 becomes 08:40 that day and 03:10 becomes 08:10.
            if (calendar.get(Calendar.HOUR_OF_DAY) < 8 || calendar.get(Calendar.HOUR_OF_DAY) > 22) {
                calendar.set(Calendar.HOUR_OF_DAY, 8)
            }
            val i = Intent(context, LocalNotificationBroadcastReceiver::class.java)
            i.action = "ageUpdate"
            val sdkInt = android.os.Build.VERSION.SDK_INT
            // Same component, action and request code each time make this an equal PendingIntent,
            // so AlarmManager.set replaces any pending age alarm instead of adding a second one;
            // FLAG_IMMUTABLE is required from API 31.
            val pitForUpdate = PendingIntent.getBroadcast(
                context, 12, i, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            val manager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            manager.set(AlarmManager.RTC_WAKEUP, calendar.timeInMillis, pitForUpdate)
            val intent1 =
                Intent(context, AgreementActivity::class.java).putExtra("home_main_tab_type", "home_main_tab_type_birth")
            val pendingIntent = PendingIntent.getActivity(
                context, 12, intent1, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT, null
            )!!
            showNotification(12, context, "你的生命又增长了0.1岁", "就在刹那之前", pendingIntent)
        }
    }
    
    companion object {
        private fun showNotification(
            id: Int,
            context: Context,
            title: String,
            content: String,
            contentIntent: PendingIntent
        ) {
            val icon = R.mipmap.ic_launcher_foreground
            // Channel "birth" is created only on API 26+, where channels exist; creating it again
            // with the same id does not duplicate it, and the builder below must use the same id.
            if (android.os.Build.VERSION.SDK_INT >= 26) context.getSystemService(NotificationManager::class.java)
                .createNotificationChannel(NotificationChannel("birth", context.getString(R.string.birth_tab_name), NotificationManager.IMPORTANCE_DEFAULT))
            val notification: Notification = NotificationCompat.Builder(context, "birth")
                .setSmallIcon(icon)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .setContentTitle(title)
                .setContentText(content)
                .build()
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.notify(id, notification)
        }
    }
    
}
