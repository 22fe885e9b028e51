/*
 * Drives a home-screen countdown widget that shows the current work phase and the time left in it.
 * refreshState loads the stored work, lunch and dinner times, shows a setup or background-tips
 * message when needed, and routes days off and hours outside the shift to its onFinish callback;
 * otherwise it calls updateStatus. updateStatus classifies the clock time into a WorkPhase, writes
 * the phase text to every widget instance through pushViews, and restarts one CountdownDispatcher
 * for the time left in that phase. The meal fields start at -1, so before refreshState has run,
 * updateStatus can only choose WORK.
 */
package app.widget.fishwork

import android.app.Service
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.CountDownTimer
import android.view.View
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.island.CountdownDispatcher
import app.log.Logger
import com.blankj.utilcode.util.TimeUtils
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget5.WorkPhase
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiFishWorkCountdownWidgetProvider
import java.util.Calendar
import java.util.Date

class FishWorkCountdownWidget(internal val service: Service) {

    /** The hosting service, as the context Java callers read. */
    @JvmField val context: android.content.Context = service

    /**
     * Set by refreshState; when all four work start and end values are zero, the shift counts as
     * unconfigured and the setup prompt is shown.
     */
    @JvmField var workStartHour = 0
    @JvmField var workStartMinute = 0
    private var workEndHour = 0
    private var workEndMinute = 0
    /**
     * A meal start or end hour of -1 means that meal is unset; updateStatus only picks a meal or
     * meal-ready phase when both of that meal's hours differ from -1.
     */
    private var lunchStartHour = -1
    private var lunchStartMinute = -1
    private var lunchEndHour = -1
    private var lunchEndMinute = -1
    /**
     * Not stored, but derived in refreshState as one hour before the meal start, at the same
     * minute.
     */
    private var lunchReadyHour = -1
    private var lunchReadyMinute = -1
    private var dinnerReadyHour = -1
    private var dinnerReadyMinute = -1
    private var dinnerStartHour = -1
    private var dinnerStartMinute = -1
    private var dinnerEndHour = -1
    private var dinnerEndMinute = -1
    private var currentState = WorkPhase.WORK
    /**
     * Phase last pushed to the widget, so updateStatus can skip redrawing until the phase changes.
     */
    private var lastState = WorkPhase.WORK
    var isShowing = true
    /**
     * Last status text sent to the widget; it is set inside the pushViews block, just before the
     * partial update.
     */
    internal var statusText = ""

    /**
     * Only resetDigits fills this; pushViews builds a fresh RemoteViews on each call instead.
     */
    internal var views: RemoteViews? = null
    /**
     * updateStatus cancels this before starting a new one, so it keeps at most one countdown.
     */
    @JvmField var timer: CountDownTimer? = null

    val appWidgetManager: AppWidgetManager by lazy {
        AppWidgetManager.getInstance(service)
    }

    /**
     * Reloads every stored time on each call, so setting changes apply on the next refresh. It
     * then either shows a message and returns, calls onFinish for days off and times outside the
     * shift, or calls updateStatus(true).
     */
    fun refreshState(onFinish: () -> Any?) {
        workStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_hour", 0)
        workStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_start_minute", 0)
        workEndHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_hour", 0)
        workEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_end_minute", 0)
        lunchStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_hour", -1)
        lunchStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_start_minute", 0)
        lunchEndHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_end_hour", 0)
        lunchEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_lunch_end_minute", 0)
        dinnerStartHour = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_hour", -1)
        dinnerStartMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_start_minute", 0)
        dinnerEndHour = AppSettings.getMmkv().decodeInt("key_work_countdown_dinner_end_hour", 0)
        dinnerEndMinute = AppSettings.getMmkv().decodeInt("key_fish_work_countdown_dinner_end_minute", 0)
        // Example: a lunch start of 12:30 gives a ready time of 11:30. A start hour of 0 wraps to
        // 23, and an unset start (-1) gives -2, which also becomes 23.
        lunchReadyHour = (lunchStartHour - 1).takeIf { it >= 0 } ?: 23
        lunchReadyMinute = lunchStartMinute
        dinnerReadyHour = (dinnerStartHour - 1).takeIf { it >= 0 } ?: 23
        dinnerReadyMinute = dinnerStartMinute

        // This check comes first, so the tips text replaces everything else and the time row is
        // hidden.
        if (DeviceUtils.isMiui() && AppSettings.shouldShowMiuiBackgroundTips()) {
            pushViews { rv ->
                rv.setViewVisibility(R.id.llTime, View.GONE)
                rv.setTextViewText(R.id.tvStatus, "检查 MIUI 后台设置…\n如不能更新，请手动关闭电池优化\n关闭悬浮窗后不影响使用"
                )
            }
            return
        }
        if (workStartHour == 0 && workStartMinute == 0 && workEndHour == 0 && workEndMinute == 0) {
            pushViews { rv ->
                rv.setViewVisibility(R.id.llTime, View.GONE)
                rv.setTextViewText(R.id.tvStatus, "前往 App 设置上下班时间开始使用")
            }
            return
        }
        // Only the hour and minute matter for the shift checks below; seconds are ignored.
        val now = Calendar.getInstance()
        val hour = now[Calendar.HOUR_OF_DAY]
        val minute = now[Calendar.MINUTE]
        val dayOfWeek = now[Calendar.DAY_OF_WEEK]
        val payList: MutableList<Int> = ArrayList<Int>()
        val settingWorkDay: String =
            AppSettings.getMmkv().decodeString("key_fish_work_countdown_workday", "1,1,1,1,1,0,0")
                ?: ""
        // The workday setting lists Monday first; "0" marks a day off.
        var index = 0
        // With the default "1,1,1,1,1,0,0", positions 5 and 6 are "0", so Saturday and Sunday
        // become days off. An empty setting splits to one empty item, so no day is off, and any
        // position past 6 maps to Sunday.
        for (split in settingWorkDay.split(",")) {
            if (split == "0") {
                when (index) {
                    0 -> payList.add(Calendar.MONDAY)
                    1 -> payList.add(Calendar.TUESDAY)
                    2 -> payList.add(Calendar.WEDNESDAY)
                    3 -> payList.add(Calendar.THURSDAY)
                    4 -> payList.add(Calendar.FRIDAY)
                    5 -> payList.add(Calendar.SATURDAY)
                    else -> payList.add(Calendar.SUNDAY)
                }
            }
            index++
        }
        // On a day off the widget hands over to onFinish without working out any phase.
        if (payList.contains(dayOfWeek)) {
            onFinish.invoke()
            return
        }

        // Same-day shift. Example: 9:30 to 18:00. Hours 10 to 17 count as working; at 9 the minute
        // must be at least 30, and at 18 it must be below 0, so 18:00 is already off.
        if (workEndHour >= workStartHour) {
            if (hour < workEndHour && hour >= workStartHour + 1) {
                updateStatus(fromNetwork = true)
            } else if (hour == workStartHour) {
                if (minute < workStartMinute) {
                    onFinish.invoke()
                } else if (hour == workEndHour && minute < workEndMinute) {
                    updateStatus(fromNetwork = true)
                } else if (hour == workEndHour) {
                    onFinish.invoke()
                } else {
                    updateStatus(fromNetwork = true)
                }
            } else if (hour == workEndHour) {
                if (minute < workEndMinute) {
                    updateStatus(fromNetwork = true)
                } else {
                    onFinish.invoke()
                }
            } else {
                onFinish.invoke()
            }
        } else {
            // Overnight shift. Example: 22:00 to 6:00. Hours 7 to 21 are off, 22 and later are
            // working, and hours 0 to 5 fall through to working. At hour 6, work only continues
            // while the minute is below the end minute.
            if (hour < workStartHour && hour >= workEndHour + 1) {
                onFinish.invoke()
            } else if (hour == workStartHour) {
                if (minute >= workStartMinute) {
                    updateStatus(fromNetwork = true)
                } else {
                    onFinish.invoke()
                }
            } else if (hour == workEndHour) {
                if (minute < workEndMinute) {
                    updateStatus(fromNetwork = true)
                } else {
                    onFinish.invoke()
                }
            } else {
                updateStatus(fromNetwork = true)
            }
        }
    }

    /**
     * Recomputes the phase from the current time. fromNetwork true forces a redraw and a timer
     * restart even when the phase has not changed.
     */
    fun updateStatus(fromNetwork: Boolean) {
        val now = Calendar.getInstance()
        val h = now[Calendar.HOUR_OF_DAY]
        val m = now[Calendar.MINUTE]
        // The order sets priority: being inside a meal beats being in its ready window, and lunch
        // is checked before dinner.
        currentState = when {
            WidgetUtils.isInCyclicRange(
                h, m,
                lunchStartHour, lunchStartMinute,
                lunchEndHour, lunchEndMinute
            ) && lunchStartHour != -1 && lunchEndHour != -1 -> WorkPhase.LUNCH
            WidgetUtils.isInCyclicRange(
                h, m,
                dinnerStartHour, dinnerStartMinute,
                dinnerEndHour, dinnerEndMinute
            ) && dinnerStartHour != -1 && dinnerEndHour != -1 -> WorkPhase.DINNER
            WidgetUtils.isInCyclicRange(
                h, m,
                lunchReadyHour, lunchReadyMinute,
                lunchStartHour, lunchStartMinute
            ) && lunchStartHour != -1 && lunchEndHour != -1 -> WorkPhase.LUNCH_READY
            WidgetUtils.isInCyclicRange(
                h, m,
                dinnerReadyHour, dinnerReadyMinute,
                dinnerStartHour, dinnerStartMinute
            ) && dinnerStartHour != -1 && dinnerEndHour != -1 -> WorkPhase.DINNER_READY
            else -> WorkPhase.WORK
        }
        // Without force, the text push and timer restart happen only on a phase change, so
        // repeated calls within one phase cost nothing.
        if (fromNetwork || currentState != lastState) {
            val state = currentState
            lastState = state
            Logger.debug(null) { "fish work countdown state: $state" }
            val text = when (state) {
                WorkPhase.WORK -> service.getString(R.string.widget_fiwoco_status_working)
                WorkPhase.LUNCH_READY -> service.getString(R.string.widget_fiwoco_status_lunch_ready)
                WorkPhase.LUNCH -> service.getString(R.string.widget_fiwoco_status_lunching)
                WorkPhase.DINNER_READY -> service.getString(R.string.widget_fiwoco_status_dinner_ready)
                WorkPhase.DINNER -> service.getString(R.string.widget_fiwoco_status_dinnering)
            }
            pushViews { rv ->
                statusText = text
                rv.setTextViewText(R.id.tvStatus, text)
            }
            // Any exception while computing the span or starting the timer is swallowed here,
            // which leaves the widget without a running countdown.
            runCatching {
                val sec = when (state) {
                    WorkPhase.LUNCH_READY -> secondsUntil(lunchStartHour, lunchStartMinute)
                    WorkPhase.LUNCH -> secondsUntil(lunchEndHour, lunchEndMinute)
                    WorkPhase.DINNER_READY -> secondsUntil(dinnerStartHour, dinnerStartMinute)
                    WorkPhase.DINNER -> secondsUntil(dinnerEndHour, dinnerEndMinute)
                    WorkPhase.WORK -> {
                        val end = Calendar.getInstance().apply {
                            val currentHour = get(Calendar.HOUR_OF_DAY)
                            // The end moves to tomorrow when it is midnight, or when the shift is
                            // overnight and the current hour is already past the end hour.
                            // Example: a 22:00 to 6:00 shift at 23:10 counts toward 6:00 tomorrow.
                            if (workEndHour == 0 || (workEndHour < workStartHour && currentHour > workEndHour)) {
                                set(Calendar.DATE, get(Calendar.DATE) + 1)
                            }
                            set(Calendar.HOUR_OF_DAY, workEndHour)
                            set(Calendar.MINUTE, workEndMinute)
                            set(Calendar.MILLISECOND, 0)
                            set(Calendar.SECOND, 0)
                        }
                        // getTimeSpan subtracts the current time from the end time, so the result
                        // is positive while the end still lies ahead.
                        TimeUtils.getTimeSpan(end.time, Date(), 1)
                    }
                }
                timer?.cancel()
                timer = null
                // A zero or negative span starts no new timer, leaving the countdown stopped until
                // the next refresh.
                if (sec > 0L) {
                    timer = CountdownDispatcher(7, sec, this)
                    timer!!.start()
                }
            }
        }
    }

    /**
     * Resets all six digit images to zero and sends them as a partial update to every instance of
     * this widget provider.
     */
    fun resetDigits() {
        views = null
        views = RemoteViews(service.packageName, R.layout.app_widget_fish_work_countdown_miui)
        views?.setImageViewResource(R.id.ivHourFirst, R.drawable.ic_widget_fish_number_0)
        views?.setImageViewResource(R.id.ivHourSecond, R.drawable.ic_widget_fish_number_0)
        views?.setImageViewResource(R.id.ivMinuteFirst, R.drawable.ic_widget_fish_number_0)
        views?.setImageViewResource(R.id.ivMinuteSecond, R.drawable.ic_widget_fish_number_0)
        views?.setImageViewResource(R.id.ivSecondFirst, R.drawable.ic_widget_fish_number_0)
        views?.setImageViewResource(R.id.ivSecondSecond, R.drawable.ic_widget_fish_number_0)
        if (views != null) {
            appWidgetManager.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        MiuiFishWorkCountdownWidgetProvider::class.java
                    )
                ), views
            )
        }
    }

    /**
     * Each call builds a fresh RemoteViews and applies only the actions the block sets. The
     * partial update therefore leaves the widget's other views as they were. Failures are printed
     * rather than thrown.
     */
    fun pushViews(block: (RemoteViews) -> Any?) {
        runCatching {
            val remoteViews =
                RemoteViews(service.packageName, R.layout.app_widget_fish_work_countdown_miui)
            block(remoteViews)
            appWidgetManager.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(
                    ComponentName(
                        service,
                        MiuiFishWorkCountdownWidgetProvider::class.java
                    )
                ), remoteViews
            )
        }.exceptionOrNull()?.printStackTrace()
    }

    companion object {
        @JvmStatic
        fun digitDrawable(value: Int): Int {
            // Values outside 1 to 9, including negatives and two-digit numbers, fall back to the
            // zero image.
            return when (value) {
                1 -> R.drawable.ic_widget_fish_number_1
                2 -> R.drawable.ic_widget_fish_number_2
                3 -> R.drawable.ic_widget_fish_number_3
                4 -> R.drawable.ic_widget_fish_number_4
                5 -> R.drawable.ic_widget_fish_number_5
                6 -> R.drawable.ic_widget_fish_number_6
                7 -> R.drawable.ic_widget_fish_number_7
                8 -> R.drawable.ic_widget_fish_number_8
                9 -> R.drawable.ic_widget_fish_number_9
                else -> R.drawable.ic_widget_fish_number_0
            }
        }

        /**
         * The target is on today's date, and rolls to tomorrow when its minute has already passed today.
         */
        @JvmStatic
        fun secondsUntil(hour: Int, minute: Int): Long {
            val now = Calendar.getInstance()
            val target = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, hour)
                set(Calendar.MINUTE, minute)
                set(Calendar.MILLISECOND, 0)
                set(Calendar.SECOND, 0)
                // The comparison uses minutes since midnight, so a target in the current minute
                // stays today. The span is then zero or slightly negative, and updateStatus starts
                // no timer for it.
                if (hour * 60 + minute < now[Calendar.HOUR_OF_DAY] * 60 + now[Calendar.MINUTE]) {
                    add(Calendar.DATE, 1)
                }
            }
            return TimeUtils.getTimeSpan(target.time, Date(), 1)
        }
    }

}
