/*
 * Drives a home-screen widget showing money earned in configured work hours, where worked time is
 * app foreground time read from usage statistics. Schedule fields (work span, optional lunch and
 * dinner breaks, salary per second) are read by updateWorkStatus to set isWorking, by
 * computeWorkedMillis to split the day into segments for computeUsageMillis, and by updatePhase to
 * choose the work or relax label. updateEarnings stores the result in earnedMoney, which refresh
 * writes to the widget. refresh and startTimers alternate: each cancels both timers and starts
 * one, and all widget changes go through updateWidget.
 */
package app.widget.fishwork

import android.app.Service
import android.app.usage.UsageEvents
import android.app.usage.UsageStatsManager
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.widget.RemoteViews
import app.analytics.WidgetUtils
import app.island.CountdownDispatcher
import app.widget.fish.moveOvernightShift
import app.widget.task.FishWidgetTask
import app.widget4.AppSettings
import app.widget5.WorkPhase
import com.bradalor.birth.R
import io.belvinor.android.box.widget.MiuiFishWorkMoneyWidgetProvider
import java.util.Calendar
import java.util.Timer

/**
 * 摸鱼赚钱小组件
 */
class FishWorkWidgetController(val service: Service) {

    /**
     * Resolved on first access and then kept for the controller's lifetime.
     */
    val appWidgetManager by lazy {
        AppWidgetManager.getInstance(service)
    }

    /**
     * Held as a Lazy object rather than a delegate, so callers read it through value, which looks
     * the service up on the first read.
     */
    val usageStateManager = lazy {
        service.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager
    }

    // 上班相关变量
    @JvmField
    var workStartHour: Int = 0 // 多久开始工作
    @JvmField
    var workStartMinute: Int = 0 // 多久开始工作
    @JvmField
    var workEndHour: Int = 0 // 多久结束工作
    @JvmField
    var workEndMinute: Int = 0 // 多久结束工作
    @JvmField
    var salaryPerHour: Float = 0F

    // 时间相关变量
    @JvmField var salaryRate: Float = 0F
    /**
     * Multiplied by whole worked seconds in updateEarnings; any fraction of a second is dropped
     * before the multiplication.
     */
    @JvmField
    var salaryPerSecond: Float = 0F // 每秒赚的钱

    // 午休
    @JvmField
    var lunchStartHour: Int = -1 // 午休开始/结束,为-1时不计算
    @JvmField
    var lunchStartMinute: Int = -1 // 午休开始/结束,为-1时不计算
    @JvmField
    var lunchEndHour: Int = -1 // 午休开始/结束,为-1时不计算
    @JvmField
    var lunchEndMinute: Int = -1 // 午休开始/结束,为-1时不计算

    // 晚饭
    @JvmField
    var dinnerStartHour: Int = -1 // 晚饭开始/结束,为-1时不计算
    @JvmField
    var dinnerStartMinute: Int = -1 // 晚饭开始/结束,为-1时不计算
    @JvmField
    var dinnerEndHour: Int = -1 // 晚饭开始/结束,为-1时不计算
    @JvmField
    var dinnerEndMinute: Int = -1 // 晚饭开始/结束,为-1时不计算

    // 状态变量
    @JvmField var tickCount = 0 // 计数满300次后更新一次金额
    /**
     * Set by updateWorkStatus; computeUsageMillis reads it to decide whether an app still in the
     * foreground adds time up to now, and updatePhase reads it to skip unforced label changes
     * outside work hours.
     */
    var isWorking = false // 是否在工作中
    /**
     * Recomputed on every updatePhase call even when that call returns early, while lastPhase only
     * changes when the label is redrawn.
     */
    @JvmField var currentPhase = WorkPhase.WORK // 当前工作阶段

    // 数据变量
    @JvmField
    var workedMillis: Long = 0 // 已经工作几毫秒
    /**
     * Kept as computed even on a rest day; refresh shows 0 instead without changing this value.
     */
    @JvmField var earnedMoney: Float = 0F // 已经赚了多少钱
    var lastPhase: WorkPhase = WorkPhase.WORK
    @JvmField var lastTickSecond: Int = 0

    @JvmField var remoteViews: RemoteViews? = null
    var countdownTimer: CountdownDispatcher? = null // 时间钟表
    @JvmField
    var refreshTimer: Timer? = null
    @JvmField var stateCode = 0

    /**
     * 更新显示
     */
    fun refresh() {
        // 取消刷新定时器
        refreshTimer?.cancel()
        // Dropping the reference lets startTimers build a new Timer, since a cancelled
        // java.util.Timer cannot schedule again.
        refreshTimer = null

        // 休息日金额显示为0
        val today = Calendar.getInstance()[Calendar.DAY_OF_WEEK]
        var money = earnedMoney
        // Calendar numbers days Sunday = 1 to Saturday = 7, the same constants getRestDays
        // returns, so the membership test compares like with like.
        if (today in getRestDays()) {
            money = 0F
        }
        updateWidget {
            // A value of 6.0 shows as "6.0"; only an exact zero, including the rest-day case,
            // shows as "0".
            it.setTextViewText(R.id.tv_Current, if (money == 0F) "0" else money.toString())
        }

        countdownTimer?.cancel()
        countdownTimer = null

        // 重新开始倒计时
        countdownTimer = CountdownDispatcher(this, 8, '\u0000').also {
            it.start()
        }
    }

    /**
     * 获取休息的日期
     */
    companion object {
        /**
         * Parses the stored comma-separated flags, Monday first, where "0" marks a rest day, into
         * Calendar day constants; the default "1,1,1,1,1,0,0" yields [SATURDAY, SUNDAY]. Every
         * index from 6 up maps to SUNDAY, a null result gives no rest days, and storage is read
         * again on each call.
         */
        @JvmStatic
        fun getRestDays(): ArrayList<Int> {
            val arrayList = arrayListOf<Int>()
            val arrays =
                AppSettings.getMmkv().decodeString("key_fish_work_countdown_workday", "1,1,1,1,1,0,0")?.split(",")
                    ?: listOf()
            arrays.forEachIndexed { index, day ->
                if (day == "0") {
                    arrayList.add(
                        when (index) {
                            0 -> {
                                Calendar.MONDAY
                            }

                            1 -> {
                                Calendar.TUESDAY
                            }

                            2 -> {
                                Calendar.WEDNESDAY
                            }

                            3 -> {
                                Calendar.THURSDAY
                            }

                            4 -> {
                                Calendar.FRIDAY
                            }

                            5 -> {
                                Calendar.SATURDAY
                            }

                            else -> {
                                Calendar.SUNDAY
                            }
                        }
                    )
                }
            }
            return arrayList
        }
    }

    /**
     * 计算指定时间段的使用时长（毫秒）
     */
    fun computeUsageMillis(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        countCurrentSession: Boolean
    ): Long {
        // 定义时间范围
        val startCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
        }
        // Both range edges use today's date, with seconds and milliseconds taken from the current
        // moment rather than zeroed; an overnight shift moves them below.
        val endCal = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, endHour)
            set(Calendar.MINUTE, endMinute)
        }
        moveOvernightShift(startCal, endCal, workStartHour, workStartMinute, workEndHour)

        // 查询事件
        val events = usageStateManager.value.queryEvents(
            startCal.timeInMillis,
            endCal.timeInMillis
        )

        // Time is summed per package as pause time minus its recorded resume time; a later resume
        // overwrites an unmatched earlier one, and a pause with no resume in the window, as when
        // the app came forward before the start, adds nothing. Example: resume at 9:00:00 and
        // pause at 9:10:00 add 600,000 ms.
        var totalActiveTime = 0L
        val onResumeTimes = mutableMapOf<String, Long>()
        val screenOnTimes = mutableListOf<Long>() // 进入前台的时间戳
        var lastForegroundEvent: UsageEvents.Event? = null
        while (events.hasNextEvent()) {
            // A new Event object each iteration, so the one kept in lastForegroundEvent is not
            // overwritten by later events.
            val event = UsageEvents.Event()
            events.getNextEvent(event)
            when (event.eventType) {
                UsageEvents.Event.ACTIVITY_RESUMED -> {
                    screenOnTimes.add(event.timeStamp)
                    onResumeTimes[event.packageName] = event.timeStamp
                    // Keeps the resume with the latest timestamp; on equal timestamps the one seen
                    // first stays.
                    if (lastForegroundEvent == null || lastForegroundEvent.timeStamp < event.timeStamp) {
                        lastForegroundEvent = event
                    }
                }

                UsageEvents.Event.ACTIVITY_PAUSED -> {
                    val onResumeTime = onResumeTimes[event.packageName] ?: 0L
                    if (onResumeTime != 0L) {
                        totalActiveTime += event.timeStamp - onResumeTime
                        // Zero marks the package as paused, so a second pause without a new resume
                        // adds nothing.
                        onResumeTimes[event.packageName] = 0L
                    }
                }
            }
        }

        // The open session is counted up to now only while working and only for the segment that
        // asks for it. A package already paused holds 0 here and adds nothing.
        // A segment that has already ended counts it only up to its end.
        val onResumeTime = onResumeTimes[lastForegroundEvent?.packageName ?: ""] ?: 0L
        if (isWorking && countCurrentSession && onResumeTime != 0L) {
            // Example: resumed at 11:50, segment ending at 12:00 and now 12:05, so only 10 minutes
            // (600,000 ms) are added.
            totalActiveTime += minOf(System.currentTimeMillis(), endCal.timeInMillis) - onResumeTime
        }

        return totalActiveTime // 总使用时间（毫秒）
    }

    /**
     * 计算已工作的毫秒数
     */
    fun computeWorkedMillis(): Long {
        // Dinner is left out with or without lunch, and only the hour fields are checked for
        // -1. Every segment passes true: the open session lies in one segment, which counts it.
        return if (lunchStartHour == -1 || lunchEndHour == -1) {
            if (dinnerStartHour != -1 && dinnerEndHour != -1) {
                computeUsageMillis(workStartHour, workStartMinute, dinnerStartHour, dinnerStartMinute, true) +
                        computeUsageMillis(dinnerEndHour, dinnerEndMinute, workEndHour, workEndMinute, true)
            } else {
                computeUsageMillis(workStartHour, workStartMinute, workEndHour, workEndMinute, true)
            }
        } else if (dinnerStartHour == -1 || dinnerEndHour == -1) {
            // Example: work 9:00 to 18:00, lunch 12:00 to 13:00 and no dinner sum usage in 9:00 to
            // 12:00 and 13:00 to 18:00, so app time during lunch earns nothing.
            val workMillisBeforeLunch = computeUsageMillis(
                workStartHour,
                workStartMinute,
                lunchStartHour,
                lunchStartMinute,
                true
            )
            val workMillisAfterLunch = computeUsageMillis(
                lunchEndHour,
                lunchEndMinute,
                workEndHour,
                workEndMinute,
                true
            )
            workMillisBeforeLunch + workMillisAfterLunch
        } else {
            // Three segments, start to lunch, lunch end to dinner start and dinner end to work
            // end, which only line up when lunch comes before dinner.
            val workMillisBeforeLunch = computeUsageMillis(
                workStartHour,
                workStartMinute,
                lunchStartHour,
                lunchStartMinute,
                true
            )
            val workMillisAfterLunch = computeUsageMillis(
                lunchEndHour,
                lunchEndMinute,
                dinnerStartHour,
                dinnerStartMinute,
                true
            )
            val workMillisAfterDinner = computeUsageMillis(
                dinnerEndHour,
                dinnerEndMinute,
                workEndHour,
                workEndMinute,
                true
            )
            workMillisBeforeLunch + workMillisAfterLunch + workMillisAfterDinner
        }
    }


    /**
     * 根据当前时间更新工作状态
     */
    fun updateWorkStatus(stopWorkingCallback: () -> Unit, startWorkingCallback: () -> Unit) {
        // Exactly one of the two callbacks runs on every call, whether or not the state changed
        // since the last call.
        val now = Calendar.getInstance()
        val currentHour = now[Calendar.HOUR_OF_DAY]
        val currentMinute = now[Calendar.MINUTE]
        val dayOfWeek = now[Calendar.DAY_OF_WEEK]

        if (dayOfWeek in getRestDays()) {
            isWorking = false
            stopWorkingCallback()
            return
        }

        // Equal hours, such as 9:00 to 9:45, count as same-day; only an end hour below the start
        // hour is overnight.
        val isCrossDay = workEndHour < workStartHour
        if (!isCrossDay) {
            // 非跨天工作
            if (currentHour in (workStartHour + 1) until workEndHour) {
                // Hours strictly between the start and end hour count as working whatever the
                // minute; for 9:30 to 18:15 that is 10:00 through 17:59.
                isWorking = true
                startWorkingCallback()
            } else if (currentHour == workStartHour) {
                if (currentMinute >= workStartMinute) {
                    // Start and end in the same hour, as 9:00 to 9:45: working from the start
                    // minute up to, but not including, the end minute.
                    if (currentHour == workEndHour) {
                        if (currentMinute < workEndMinute) {
                            isWorking = true
                            startWorkingCallback()
                        } else {
                            isWorking = false
                            stopWorkingCallback()
                        }
                    } else {
                        isWorking = true
                        startWorkingCallback()
                    }
                } else {
                    isWorking = false
                    stopWorkingCallback()
                }
            } else if (currentHour == workEndHour) {
                if (currentMinute < workEndMinute) {
                    isWorking = true
                    startWorkingCallback()
                } else {
                    isWorking = false
                    stopWorkingCallback()
                }
            } else {
                isWorking = false
                stopWorkingCallback()
            }
        } else {
            // 跨天工作模式
            if (currentHour >= (workEndHour + 1) && currentHour < workStartHour) {
                // Overnight, for example 22:00 to 06:30: hours 7 to 21 are off, 22 is on from its
                // start minute, 6 is on until 6:29, and hours 23 and 0 to 5 reach the final branch
                // as working.
                isWorking = false
                stopWorkingCallback()
            } else if (currentHour == workStartHour) {
                // 到达工作开始小时的开始分钟，则认为进入工作状态
                if (currentMinute >= workStartMinute) {
                    isWorking = true
                    startWorkingCallback()
                } else {
                    isWorking = false
                    stopWorkingCallback()
                }
            } else if (currentHour == workEndHour) {
                if (currentMinute < workEndMinute) {
                    isWorking = true
                    startWorkingCallback()
                } else {
                    isWorking = false
                    stopWorkingCallback()
                }
            } else {
                isWorking = true
                startWorkingCallback()
            }
        }
    }

    /**
     * 更新阶段
     */
    fun updatePhase(forceUpdate: Boolean) {
        val now = Calendar.getInstance()
        val currentHour = now[Calendar.HOUR_OF_DAY]
        val currentMinute = now[Calendar.MINUTE]

        // Lunch is tested before dinner, so overlapping breaks read as LUNCH; a break whose start
        // or end hour is -1 never matches.
        currentPhase = if (WidgetUtils.isInCyclicRange(
                currentHour,
                currentMinute,
                lunchStartHour,
                lunchStartMinute,
                lunchEndHour,
                lunchEndMinute
            ) && lunchStartHour != -1 && lunchEndHour != -1
        ) {
            WorkPhase.LUNCH
        } else if (WidgetUtils.isInCyclicRange(
                currentHour,
                currentMinute,
                dinnerStartHour,
                dinnerStartMinute,
                dinnerEndHour,
                dinnerEndMinute
            ) && dinnerStartHour != -1 && dinnerEndHour != -1
        ) {
            WorkPhase.DINNER
        } else {
            WorkPhase.WORK
        }

        // Unforced, the label is redrawn only on a phase change during work hours; outside work
        // lastPhase stays put, so a change is drawn on the first call after work resumes.
        if (!forceUpdate && (currentPhase == lastPhase || !isWorking)) return
        lastPhase = currentPhase
        if (WorkPhase.WORK == lastPhase) {
            updateWidget {
                it.setTextViewText(R.id.tv_DP1, service.getString(R.string.text_work))
                it.setTextColor(R.id.tv_DP1, service.getColor(R.color.fish_red))
            }
        } else {
            // LUNCH and DINNER share the relax label.
            updateWidget {
                it.setTextViewText(R.id.tv_DP1, service.getString(R.string.text_relax))
                it.setTextColor(R.id.tv_DP1, service.getColor(R.color.fish_green))
            }
        }
    }

    /**
     * 更新已经赚多少钱
     */
    fun updateEarnings() {
        // Any exception, such as one from the usage query, leaves workedMillis and earnedMoney at
        // their last values.
        kotlin.runCatching {
            workedMillis = computeWorkedMillis()
            // Example: 12,345 ms counts as 12 s, giving 6.0 at 0.5 per second.
            earnedMoney = (workedMillis / 1000) * salaryPerSecond
        }
    }

    /**
     * 取消所有定时器
     */
    fun cancelTimers() {
        refreshTimer?.cancel()
        refreshTimer = null

        countdownTimer?.cancel()
        countdownTimer = null
    }

    /**
     * 开启定时器
     */
    fun startTimers() {
        countdownTimer?.cancel()
        countdownTimer = null

        refreshTimer?.cancel()
        refreshTimer = null

        // The label is forced before scheduling so the widget shows the current phase at once
        // instead of waiting for a phase change.
        refreshTimer = Timer().also {
            currentPhase = WorkPhase.WORK
            updatePhase(forceUpdate = true)
            // First run at once, then 66 ms between runs, on the Timer's own background thread.
            it.schedule(FishWidgetTask(this, 3), 0, 66)
        }
    }

    /**
     * 更新组件数据
     */
    fun updateWidget(update: (RemoteViews) -> Unit) {
        kotlin.runCatching {
            // A new RemoteViews per call holds only the changes made in update;
            // partiallyUpdateAppWidget merges them into what each widget already shows, so other
            // views keep their last values.
            val rv = RemoteViews(service.packageName, R.layout.app_widget_fish_work_money_miui)
            update(rv)
            // Applies to every placed instance of this provider; with none placed the id array is
            // empty and nothing is sent.
            appWidgetManager.partiallyUpdateAppWidget(
                appWidgetManager.getAppWidgetIds(
                    ComponentName(service, MiuiFishWorkMoneyWidgetProvider::class.java)
                ), rv
            )
        }.onFailure {
            // Failures are printed and dropped, so callers never receive an exception from here.
            it.printStackTrace()
        }
    }

    /**
     * Runs once every 4201 ticks of the 66 ms timer: the per-tick sum is replaced by earnings
     * recomputed from usage stats.
     */
    fun refreshCycle() = updateEarnings()
}
