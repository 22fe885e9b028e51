/*
 * Runs one periodic widget refresh task, chosen by kind. isRunning tells the caller whether the
 * widgets or settings that this kind serves are present. onUpdate does that kind's refresh work
 * once the gate held in state lets it through. state is picked once at construction, so each
 * branch of onUpdate must read it as that same type: kinds 0 to 12 cast it to a CountdownTimer and
 * ask isDue, while kind 13 reaches the else branch and treats it as an UpdateTimestamp. Kind 5
 * relies on the companion's scheduleMealAlarm to post the meal reminder notification.
 */
package app.renlevel

import android.app.Application
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.os.Build
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.gallefen.ActionDispatcher
import app.clock.UpdateTimestamp
import app.enums.AnalyticsEvents
import app.log.Logger
import app.timer.CountdownTimer
import app.util7.AppHelper
import app.widget.fishwork.WidgetLogMessage
import app.widget.lifecycle.WidgetUpdateCallback
import app.widget4.AppSettings
import app.widget4.CallbackDispatcher
import app.widget4.DeviceInfo
import app.widget4.SystemApiHelper
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.ui.ShortcutHistoryPriceActivity
import io.belvinor.android.box.widget.health.MiuiNucleicAcid2WidgetProvider
import io.belvinor.android.box.widget.health.MiuiNucleicAcidWidgetProvider
import java.util.Calendar
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * kind selects every behavior below, and 13 is the only value that gets an UpdateTimestamp instead
 * of a timer.
 */
class WidgetUpdater(val kind: Int) : WidgetUpdateCallback {

    /**
     * Built once per instance. Each CountdownTimer gets the value shown for its kind, kinds 10 and
     * 11 get the smallest (10L), and any unlisted kind gets the same value as kind 0.
     */
    val state: Any = when (kind) {
        0 -> CountdownTimer(5 * 60L)
        1 -> CountdownTimer(10 * 60L)   // 天气
        2 -> CountdownTimer(2 * 60L)
        3 -> CountdownTimer(3 * 60L)
        4 -> CountdownTimer(2 * 60L)    // 原神
        5 -> CountdownTimer(1 * 60L)
        6 -> CountdownTimer(1 * 60L)    // 核酸
        7 -> CountdownTimer(1 * 60L)
        8 -> CountdownTimer(1 * 60L)
        9 -> CountdownTimer(10 * 60L)
        10 -> CountdownTimer(10L)
        11 -> CountdownTimer(10L)

        12 -> CountdownTimer(30 * 60L)
        13 -> UpdateTimestamp()
        else -> CountdownTimer(5 * 60L)
    }

    /**
     * The else branch makes kind 13, and any unlisted kind, always report running. Kinds 2, 4 and
     * 10 each count several widget sizes or provider classes as one.
     */
    override fun isRunning(): Boolean {
        return when (kind) {
            0 -> WidgetUtils.hasWidget("alive", "small")
            1 -> WidgetRegistry.isTypeAdded("weather")
            2 -> WidgetUtils.hasWidget("distance", "small") || WidgetUtils.hasWidget("distance", "medium")
            3 -> WidgetUtils.hasWidget("electric-fan-sys-info", "small")
            4 -> WidgetUtils.hasWidget("genshin-note", "medium") || WidgetUtils.hasWidget("genshin-resin", "small")
            // Kind 5 counts as running once a lunch or dinner start hour has been saved (anything
            // but the -1 default), even with no fish-work widget placed, so meal reminders still
            // get checked.
            5 -> AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_hour", -1) != -1 ||
                    AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_hour", -1) != -1 ||
                    WidgetUtils.hasFishWorkWidget(AppContextHolder.context)
            6 -> WidgetUtils.hasWidget("nucleic-acid-2", "medium")
            7 -> WidgetRegistry.isTypeAdded("painting")
            8 -> WidgetUtils.hasWidget("photo", "small")
            9 -> WidgetUtils.hasWidget("sharedAlbumEntry", "small")
            10 -> WidgetUtils.hasWidget("shortcut-tool", "small")
                    || WidgetUtils.hasWidget("shortcut-tool", "medium")
                    || WidgetUtils.hasWidgetOfClass(AppContextHolder.context, MiuiNucleicAcidWidgetProvider::class.java)
                    || WidgetUtils.hasWidgetOfClass(AppContextHolder.context, MiuiNucleicAcid2WidgetProvider::class.java)

            11 -> WidgetUtils.hasWidget("time1", "small")

            12 -> WidgetRegistry.isTypeAdded("trend")

            else -> true
        }
    }

    /**
     * Both lifecycle hooks are empty, so all work happens in onUpdate.
     */
    override fun onCreate(service: Service) {
    }

    override fun onDestroy(service: Service) {
    }

    /**
     * Every branch does nothing unless its gate passes. How often work happens depends on isDue
     * for kinds 0 to 12, and on the gap between calls for the else branch.
     */
    override fun onUpdate() {

        when (kind) {
            0 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestUpdateOfType("alive", null)
                }
            }

            1 -> {
                if ((state as CountdownTimer).isDue()) {
                    // getLocation is passed 10,800,000. Each item it emits goes to the first
                    // dispatcher through doOnNext, is then mapped by the second, and runOnUiThread
                    // is called on the result.
                    val location = WidgetUtils.getLocation(3 * 60 * 60 * 1000)
                    val onLocation = ActionDispatcher(CallbackDispatcher(28), 24)
                    val task = location.doOnNext(onLocation)
                    task.map(ActionDispatcher(CallbackDispatcher(29), 25)).runOnUiThread()
                }
            }

            2 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestWidgetsOfType("distance")
                }
            }

            3 -> {
                if ((state as CountdownTimer).isDue()) {
                    val context = AppContextHolder.context
                    // A new RemoteViews is built on each pass, filled with CPU temperature and
                    // battery, and pushed for the electric-fan-sys-info type through
                    // AppHelper.updateWidgets.
                    RemoteViews(context.packageName, R.layout.app_widget_electric_fan_sys_info).let { views ->
                        views.setTextViewText(R.id.tvCpuTemperature, DeviceInfo.getCpuTemperature())
                        DeviceInfo.getBatteryLevel().let { level ->
                            views.setTextViewText(R.id.tvBattery, "${level}%")
                            // The bar's maximum is 100 and the level is used as is, so a level of
                            // 57 shows "57%" and fills 57 of 100. Passing false keeps the bar
                            // determinate.
                            views.setProgressBar(R.id.progressBattery, 100, level, false)
                        }
                        AppHelper.updateWidgets(context, views, "electric-fan-sys-info")
                    }
                }
            }
            4 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestGenshinWidgets()
                }
            }

            5 -> {
                if ((state as CountdownTimer).isDue()) {
                    // Reminders are scheduled only while key_allow_meal_notify reads true.
                    if (AppSettings.get(true, "key_allow_meal_notify")) {
                        val application = AppContextHolder.context
                        val lunchHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_hour", -1)
                        val lunchMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_minute", 0)
                        // An unset lunch hour (-1) falls back to 11:30 and ignores any saved
                        // minute. For example, an unset hour with minute 15 still gives 11:30,
                        // while hour 12 with minute 15 gives 12:15.
                        scheduleMealAlarm(application, if (lunchHour == -1) 11 else lunchHour, if (lunchHour == -1) 30 else lunchMinute)

                        val dinnerHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_hour", -1)
                        val dinnerMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_minute", 0)
                        // Dinner falls back to 18:00 in the same way. Both calls run on every due
                        // pass, and each one posts only if the current minute equals its own alarm
                        // minute.
                        scheduleMealAlarm(application, if (dinnerHour == -1) 18 else dinnerHour, if (dinnerHour == -1) 0 else dinnerMinute)
                    }
                }
            }
            6 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestNucleicAcidWidgets()
                }
            }

            7 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestWidgetsOfType("painting")
                }
            }

            8 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestUpdateOfType("photo", null)
                }
            }

            9 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestSharedAlbumWidgets(true)
                }
            }

            10 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestShortcutToolWidgets()
                }
            }

            11 -> {
                if ((state as CountdownTimer).isDue()) {
                    val context = AppContextHolder.context

                    val instance = Calendar.getInstance()
                    // Hour (0 to 23), minute and the AM/PM flag are read from one Calendar, so the
                    // three values agree with each other.
                    TimeWidgetUpdater(
                        instance.get(Calendar.HOUR_OF_DAY),
                        instance.get(Calendar.MINUTE),
                        instance.get(Calendar.AM_PM)
                    ).runCatching {
                        // This block runs inside runCatching, so an exception from building,
                        // filling or pushing these views is only printed and never escapes
                        // onUpdate.
                        RemoteViews(context.packageName, R.layout.app_widget_time_2x2).let {
                            // invoke here is the TimeWidgetUpdater's own, since it is the receiver
                            // of runCatching, and it is applied to these views.
                            invoke(it)
                            AppHelper.updateWidgets(context, it, "time1")
                        }
                    }.onFailure {
                        it.printStackTrace()
                    }
                }
            }

            12 -> {
                if ((state as CountdownTimer).isDue()) {
                    WidgetRegistry.requestWidgetsOfType("trend")
                }
            }

            else -> {
                Logger.log(null, WidgetLogMessage(11))
                // This cast holds for kind 13, the only kind whose state is an UpdateTimestamp.
                val timestamp = state as UpdateTimestamp
                // refresh only when the previous update is at least 30 minutes old
                val shouldRefresh = System.currentTimeMillis() - timestamp.lastTime >= 30 * 60 * 1000L
                // lastTime is overwritten on every call, whether or not a refresh follows, so the
                // gap is measured between consecutive calls. Calls at 0, 20 and 40 minutes after a
                // refresh never refresh again, because each gap is only 20.
                timestamp.lastTime = System.currentTimeMillis()
                if (shouldRefresh) {
                    // MainScope runs requestUpdateAll on the main dispatcher. A new scope is made
                    // for each refresh, and nothing here cancels it.
                    MainScope().launch {
                        WidgetRegistry.requestUpdateAll()
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun scheduleMealAlarm(application: Application, hour: Int, minute: Int) {
            // -1 means no hour was given. Kind 5 never passes it, because it substitutes the
            // defaults first.
            if (hour == -1) return

            // 计算提前 40 分钟的提醒时间
            Calendar.getInstance().apply {
                // Starts from today with seconds zeroed. The milliseconds are kept, but the check
                // below compares whole minutes. For example, lunch at 11:30 gives 10:50:00, and
                // 00:20 rolls back to 23:40 of the previous day.
                timeInMillis = System.currentTimeMillis()
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.SECOND, 0)

                // 提前 40 分钟
                add(Calendar.MINUTE, -40)
            }.let { alarmTime ->
                if (System.currentTimeMillis() / 60000 == alarmTime.timeInMillis / 60000) {
                    // The notification is posted only when this call falls in the same epoch
                    // minute as the alarm time. Channels exist only from API 26.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // The channel is made silent, with no vibration and no badge. Android
                        // keeps the first settings of an existing channel id, so later edits here
                        // do not reach a channel that was already created.
                        SystemApiHelper.createAlarmChannel(application.getString(R.string.text_notification_name)).also {
                            it.setSound(null, null)
                            it.enableVibration(false)
                            it.vibrationPattern = longArrayOf(0, 0, 0)
                            it.setShowBadge(false)
                        }.let {
                            // getSystemService can return null, and in that case no channel is
                            // registered.
                            ContextCompat.getSystemService(application, NotificationManager::class.java)?.createNotificationChannel(it)
                        }
                    }

                    val title = application.getString(R.string.alarm_notification_title)
                    val overdueIntent = Intent(application, ShortcutHistoryPriceActivity::class.java).also {
                        val bundle = bundleOf(
                            "url" to "https://app.example/priceHistory",
                            "web_share" to false,
                            "web_tool_bar" to true,
                            "web_hybrid" to true,
                            "track_noti_click" to true,
                            "track_noti_click_title" to title,
                        )
                        it.putExtras(bundle)
                    }
                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and
                    // replaces its extras. FLAG_IMMUTABLE stops other apps from altering it.
                    val alarmIntent = PendingIntent.getActivity(application, 0, overdueIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    // Posted on the channel id "alarm-notification". setAutoCancel removes the
                    // notification when it is tapped.
                    val notification = NotificationCompat.Builder(application, "alarm-notification")
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(title)
                        .setContentText(application.getString(R.string.alarm_notification_content))
                        .setContentIntent(alarmIntent)
                        .setLocalOnly(true)
                        .setAutoCancel(true)
                        .setPriority(NotificationCompat.PRIORITY_HIGH)
                        .setCategory(NotificationCompat.CATEGORY_MESSAGE)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setOngoing(false)
                        .setShowWhen(false)
                        .build()
                    AnalyticsEvents.trackNotiCreate(title)
                    // The notification id is fixed at 0, so a dinner reminder replaces a lunch
                    // reminder that is still showing.
                    NotificationManagerCompat.from(application).notify(0, notification)
                }
            }
        }
    }
}
