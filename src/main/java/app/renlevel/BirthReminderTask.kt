/*
 * Once per update, while LanguageManager.isChinese() holds and a birth time is stored, checks
 * whether this year's occurrence of the stored birth moment falls within the next ten seconds, and
 * if so greets the user. In the foreground it opens BirthAnimationActivity directly. In the
 * background it posts a high-priority notification whose tap opens that activity. The in-memory
 * lastNotifyTime throttles the background path, and a check on the top activity keeps the greeting
 * from starting while the animation is already on top.
 */
package app.renlevel

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.bradalor.birth.R

import io.belvinor.android.box.arch.AppLifecycle
import io.belvinor.android.box.ui.birth.BirthAnimationActivity

import java.util.Calendar

import app.ads.ElapsedTimeMessage
import app.bootstrap.ContextHolder
import app.enums.AnalyticsEvents
import app.locale.LanguageManager
import app.prefs2.AppUtils
import io.belvinor.android.box.arch.AppLifecycle as ActivityTracker
import app.widget.lifecycle.WidgetUpdateCallback
import app.widget4.AppSettings
import app.widget4.BirthDateHelper
import app.widget4.AppUtils.dateFormat
import app.widget4.launchActivity as startActivity

class BirthReminderTask : WidgetUpdateCallback {

    /**
     * Time of the last background notification, kept only in memory; starting at 0 means the first
     * notification of each instance is never throttled.
     */
    private var lastNotifyTime: Long = 0L
    override fun isRunning() = LanguageManager.isChinese()
    override fun onCreate(service: Service) {}
    override fun onDestroy(service: Service) {}
    override fun onUpdate() {
        if (LanguageManager.isChinese() && AppSettings.get("", "key_user_birth_time").isNotEmpty()) {
            val timeNow = System.currentTimeMillis()
            // The stored value is read twice: here through BirthDateHelper.parseDate for the
            // timing, and again below through dateFormat for the age.
            val birthday = BirthDateHelper.parseDate(AppSettings.get("", "key_user_birth_time"))
            val calendar = Calendar.getInstance()
            val year = calendar[Calendar.YEAR]
            calendar.time = birthday
            calendar[Calendar.YEAR] = year    //将生日置为今年
            // Milliseconds until this year's birth moment. Example: if it lies 4,000 ms ahead,
            // diff is 4000 and the greeting runs; once it has passed this year the value is
            // negative and nothing happens.
            val diff = calendar.timeInMillis - timeNow
            AppUtils.d(null, ElapsedTimeMessage(diff, 5))
            // The window is 10 seconds wide, so several consecutive updates can land inside it;
            // the checks below are what limit repeats.
            if (diff in 0L..10_000L) {
                // Skips everything when BirthAnimationActivity is already on top of the tracked
                // activity stack; an empty stack counts as not showing.
                if (ActivityTracker.activityStack.lastOrNull() !is BirthAnimationActivity) {
                    val context = ContextHolder.context
                    if (AppLifecycle.appInBackground) {

                        // 避免一直通知
                        if (System.currentTimeMillis() - lastNotifyTime < 10_000) {
                            return
                        }

                        val calendarOld = Calendar.getInstance()
                        // A null parse result maps to 0 ms, and the fixed default text is used
                        // when nothing is stored.
                        calendarOld.timeInMillis = dateFormat.parse(
                            AppSettings.get(
                                "2000-01-01",
                                "key_user_birth_time"
                            )
                        )?.time ?: 0L
                        val oldAge = calendarOld[Calendar.YEAR]
                        // Age is the difference of calendar years only, e.g. birth year Y and
                        // current year Y+25 give 25; month and day are not compared because this
                        // code only runs at the birthday itself.
                        val curAge = Calendar.getInstance()[Calendar.YEAR]
                        val title = "致" + (curAge - oldAge) + "岁的你"

                        // Set before the notification is built, so the 10-second throttle applies
                        // from this attempt on.
                        lastNotifyTime = System.currentTimeMillis()

                        // From Android O a notification is only shown on an existing channel;
                        // creating a channel whose id already exists does not reset it, so
                        // repeating this for each greeting changes nothing.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val channel = NotificationChannel(
                                "channel_birth_animation",
                                context.getString(R.string.birth_tab_name),
                                NotificationManager.IMPORTANCE_HIGH
                            )
                            channel.enableLights(true)
                            channel.enableVibration(true)
                            channel.setShowBadge(true)
                            channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                            ContextCompat.getSystemService(context, NotificationManager::class.java)
                                ?.createNotificationChannel(channel)
                        }
                        // FLAG_IMMUTABLE is required for PendingIntents on recent Android
                        // versions; FLAG_UPDATE_CURRENT with request code 0 reuses one
                        // PendingIntent for every greeting.
                        val pendingIntent = PendingIntent.getActivity(
                            context,
                            0,
                            Intent(context, BirthAnimationActivity::class.java),
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
                            null
                        )
                        val builder = NotificationCompat.Builder(context, "channel_birth_animation")
                            .setSmallIcon(R.mipmap.ic_launcher)
                            .setContentTitle(title)
                            .setContentText("生日快乐，愿你每一岁都能奔走在自己的热爱里")
                            .setContentIntent(pendingIntent)
                            .setLocalOnly(true) // 仅手机通知
                            .setAutoCancel(true) //设置点击之后notification消失
                            .setPriority(NotificationCompat.PRIORITY_HIGH)
                            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                            .setOngoing(false)
                            .setShowWhen(false)
                            .build()
                        AnalyticsEvents.trackNotiCreate(title)
                        // Fixed id 0, so a later greeting replaces an earlier one that is still
                        // shown instead of stacking.
                        NotificationManagerCompat.from(context).notify(0, builder)

                    } else {
                        // In the foreground the animation opens directly, without the throttle
                        // used above.
                        context.startActivity(BirthAnimationActivity::class, null)
                    }
                }
            }
        }
    }


}
