/*
 * Tracks how much an hourly wage has earned today by summing the foreground time that
 * UsageStatsManager reports within the configured work hours, leaving out lunch and dinner breaks,
 * and drives a widget's work, rest and setting screens from it. loadSettings reads the schedule
 * and wage from preferences and computes earnings, then lets dispatchWorkState pick rest or work.
 * Work starts a 66 ms Timer through startTicker, and rest draws a static screen. The subclass
 * supplies the drawing through updateViews and the render methods. inWorkTime, lastPhase and
 * earnings are shared state written by these calls, so dispatchWorkState must run before a usage
 * query can extend the current app to now.
 */
package app.widget.fish

import android.app.usage.UsageEvents.Event
import android.app.usage.UsageStatsManager
import android.content.Context
import android.os.Handler
import android.os.Looper
import app.history.NetworkConverterUtils
import android.os.CountDownTimer as FishCountDownTimer
import app.widget4.AppUtils
import app.lanvino.PreferenceKeys
import app.widget.task.FishWidgetTask
import app.analytics.WidgetUtils
import app.widget5.WorkPhase
import java.util.Calendar
import java.util.Timer

/**
 * 上班摸鱼赚钱乐、上班倒计时等操作有关的，都放到这里
 */
abstract class BaseFishWidget(val context: Context) {
    /**
     * Shift start and end hours from preferences. An end hour below the start hour marks an
     * overnight shift, as handled in moveOvernightShift and dispatchWorkState.
     */
    var workStartHour = 0

    var workEndHour = 0

    /**
     * Ticker Timer. startTicker cancels and nulls any previous one before creating a new one.
     */
    var timer: Timer? = null

    /**
     * Hourly wage divided by 3600, set by loadSettings.
     */
    var wagePerSecond: Float = 0.0f
    /**
     * Foreground milliseconds counted by the last successful updateEarnings.
     */
    var workedMillis = 0L

    @JvmField
    var countdownTimer: FishCountDownTimer? = null

    private val usageStatsManager by lazy { context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager }

    /**
     * @return 时间段内各应用在前台停留的总毫秒数；isActive 且在上班时间时，最新的前台应用计到当前时刻
     * （时间段已结束时只计到其结束）
     */
    fun queryUsageMillis(
        startHour: Int,
        startMinute: Int,
        endHour: Int,
        endMinute: Int,
        isActive: Boolean
    ): Long {
        // Only hour and minute are set, so the window is on today's date and keeps the current
        // seconds and milliseconds; an overnight shift moves it below.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, startHour)
            set(Calendar.MINUTE, startMinute)
        }
        val end = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, endHour)
            set(Calendar.MINUTE, endMinute)
        }
        // The window follows the whole shift's start, not its own start hour, so a break inside an
        // overnight shift lands on the same day as that shift.
        moveOvernightShift(start, end, workStartHour, workStartMinute, workEndHour)

        val usageStats =
            usageStatsManager.queryEvents(start.timeInMillis, end.timeInMillis)
        var totalTime = 0L
        // Holds, per package, the timestamp of its latest foreground event. A value of 0 marks the
        // package as sent to the background, so a second background event adds nothing.
        val startMap = mutableMapOf<String, Long>()
        val events = mutableListOf<Long>()
        // 最新的前台事件
        var lastEvent: Event? = null
        while (usageStats.hasNextEvent()) {
            val event = Event()
            usageStats.getNextEvent(event)
            when (event.eventType) {
                Event.MOVE_TO_FOREGROUND -> {
                    events.add(event.timeStamp)
                    startMap[event.packageName] = event.timeStamp
                    // Keeps the newest foreground event over all packages; only this one can be
                    // extended to now below.
                    if (lastEvent == null || lastEvent.timeStamp < event.timeStamp) {
                        lastEvent = event
                    }
                }

                Event.MOVE_TO_BACKGROUND -> {
                    // A background event with no foreground event inside the window, such as an
                    // app already open at the window start, finds no entry and adds nothing.
                    val started = startMap[event.packageName] ?: 0L
                    if (started != 0L) {
                        // For example, foreground at 10:00:00 and background at 10:04:30 adds
                        // 270000 ms.
                        val spent = event.timeStamp - started
                        totalTime += spent
                        startMap[event.packageName] = 0L
                    }
                }
            }
        }
        // 仍在前台的应用，按到当前为止的时长计入
        if (inWorkTime && isActive) {
            // Only the newest foreground app is extended to now. If it has already gone to the
            // background its entry is 0 and totalTime is returned unchanged.
            // A window that has already ended counts it only up to its end.
            val started = startMap[lastEvent?.packageName ?: ""] ?: 0L
            if (started != 0L) {
                // For example, with 3 min already summed and the app brought forward 5 min ago,
                // the result is 180000 + 300000 = 480000 ms.
                return minOf(System.currentTimeMillis(), end.timeInMillis) - started + totalTime
            }
        }
        return totalTime
    }

    // 按上班、午休、晚休分段统计前台时长，休息时段不计入
    fun calculateEarnedMillis(): Long {
        // An hour of -1 means that break is not set, and only the hours are checked. A 09:00-18:00
        // day with lunch 12:00-13:00 and no dinner sums 09:00-12:00 and 13:00-18:00.
        return if (lunchStartHour != -1 && lunchEndHour != -1) {
            val morningDuration =
                queryUsageMillis(workStartHour, workStartMinute, lunchStartHour, lunchStartMinute, true)
            val lunchDuration =
                if (dinnerStartHour != -1 && dinnerEndHour != -1) {
                    (queryUsageMillis(lunchEndHour, lunchEndMinute, dinnerStartHour, dinnerStartMinute, true)) +
                            (queryUsageMillis(dinnerEndHour, dinnerEndMinute, workEndHour, workEndMinute, true))
                } else {
                    queryUsageMillis(lunchEndHour, lunchEndMinute, workEndHour, workEndMinute, true)
                }
            morningDuration + lunchDuration
        } else if (dinnerStartHour != -1 && dinnerEndHour != -1) {
            queryUsageMillis(workStartHour, workStartMinute, dinnerStartHour, dinnerStartMinute, true) +
                    queryUsageMillis(dinnerEndHour, dinnerEndMinute, workEndHour, workEndMinute, true)
        } else {
            queryUsageMillis(workStartHour, workStartMinute, workEndHour, workEndMinute, true)
        }
    }

    // 供子View实现具体的UI绘制
    abstract fun updateViews(block: (Any) -> Unit)
    abstract fun renderSetting(views: Any)
    abstract fun renderWork(wage: Float)
    abstract fun renderRestStatus(views: Any, earningsUntilServiceDestroyed: Float)
    abstract fun renderRestWage(views: Any, earningsUntilServiceDestroyed: Float)
    abstract fun renderHint(view: Any)

    companion object {
        // 每周的休息日，取值为 Calendar.DAY_OF_WEEK
        @JvmStatic
        val restDays: ArrayList<Int>
            get() {
                val list = ArrayList<Int>()
                // The preference is a comma-separated list that is read again on every access.
                // Position 0 is Monday through position 5 for Saturday, and position 6 or any
                // later one maps to Sunday. Only an entry that is exactly "0" marks a rest day, so
                // "1,1,1,1,1,0,0" gives SATURDAY and SUNDAY.
                PreferenceKeys.fishWorkCountdownWorkday.read().split(",")
                    .forEachIndexed { index, s ->
                        if (s == "0") {
                            val dayOfWeek = when (index) {
                                0 -> Calendar.MONDAY
                                1 -> Calendar.TUESDAY
                                2 -> Calendar.WEDNESDAY
                                3 -> Calendar.THURSDAY
                                4 -> Calendar.FRIDAY
                                5 -> Calendar.SATURDAY
                                else -> Calendar.SUNDAY
                            }
                            list.add(dayOfWeek)
                        }
                    }
                return list
            }
    }

    // 当前所在阶段
    @JvmField var currentPhase: WorkPhase = WorkPhase.WORK

    // 最后处理过的阶段
    var lastPhase: WorkPhase = WorkPhase.WORK

    // 按当前时间判断是否处于上班时间
    fun dispatchWorkState(isRest: () -> Unit, isWork: () -> Unit) {
        // Every path sets inWorkTime before invoking exactly one callback, so the callback and
        // later usage queries see the new value.
        val now = Calendar.getInstance()
        val nowHour = now.get(Calendar.HOUR_OF_DAY)
        val nowMinute = now.get(Calendar.MINUTE)
        val nowDay = now.get(Calendar.DAY_OF_WEEK)

        // Rest days go by today's weekday only. The early hours of an overnight shift that began
        // on a workday count as rest when today is a rest day.
        if (restDays.contains(nowDay)) {
            inWorkTime = false
            isRest.invoke()
            return
        }

        when {
            // Day shift, e.g. 09:30-18:15: work runs from 09:30 through 18:14. A shift within one
            // hour also works: for 09:10-09:50, 09:30 is work and 09:55 is rest.
            workEndHour >= workStartHour -> {
                when {
                    nowHour > workStartHour && nowHour < workEndHour -> {
                        inWorkTime = true
                        isWork.invoke()
                    }

                    nowHour == workStartHour -> {
                        if (nowMinute < workStartMinute) {
                            inWorkTime = false
                            isRest.invoke()
                        } else {
                            when {
                                nowHour == workEndHour && nowMinute < workEndMinute -> {
                                    inWorkTime = true
                                    isWork.invoke()
                                }

                                nowHour == workEndHour -> {
                                    inWorkTime = false
                                    isRest.invoke()
                                }

                                else -> {
                                    inWorkTime = true
                                    isWork.invoke()
                                }
                            }
                        }
                    }

                    nowHour == workEndHour -> {
                        if (nowMinute < workEndMinute) {
                            inWorkTime = true
                            isWork.invoke()
                        } else {
                            inWorkTime = false
                            isRest.invoke()
                        }
                    }

                    else -> {
                        inWorkTime = false
                        isRest.invoke()
                    }
                }
            }

            else -> {
                // Overnight shift, e.g. 22:00-06:30: rest runs only from 06:30 up to 21:59, so
                // 02:00 and 23:00 are work.
                when {
                    nowHour < workStartHour && nowHour > workEndHour -> {
                        inWorkTime = false
                        isRest.invoke()
                    }

                    nowHour == workStartHour -> {
                        if (nowMinute < workStartMinute) {
                            inWorkTime = false
                            isRest.invoke()
                        } else {
                            inWorkTime = true
                            isWork.invoke()
                        }
                    }

                    nowHour == workEndHour -> {
                        if (nowMinute < workEndMinute) {
                            inWorkTime = true
                            isWork.invoke()
                        } else {
                            inWorkTime = false
                            isRest.invoke()
                        }
                    }

                    else -> {
                        inWorkTime = true
                        isWork.invoke()
                    }
                }
            }
        }
    }

    /**
     * Earnings per ticker frame: wagePerSecond / 15, since the 66 ms ticker gives about 15 frames
     * a second.
     */
    @JvmField var wagePerFrame = 0f

    /**
     * Picks one of the 15 fish drawables in FishMoneyRemoteViews.renderWork.
     */
    @JvmField var fishFrameIndex = 0

    fun updatePhase(isChange: Boolean) {
        val now = Calendar.getInstance()
        val nowHour = now.get(Calendar.HOUR_OF_DAY)
        val nowMinute = now.get(Calendar.MINUTE)

        // A break whose start or end hour is -1 never matches. Lunch is tested first, so a time
        // inside both breaks counts as LUNCH.
        val phase = when {
            WidgetUtils.isInCyclicRange(nowHour, nowMinute, lunchStartHour, lunchStartMinute, lunchEndHour, lunchEndMinute) &&
                    lunchStartHour != -1 && lunchEndHour != -1 -> WorkPhase.LUNCH

            WidgetUtils.isInCyclicRange(
                nowHour, nowMinute, dinnerStartHour, dinnerStartMinute, dinnerEndHour, dinnerEndMinute
            ) && dinnerStartHour != -1 && dinnerEndHour != -1 -> WorkPhase.DINNER

            else -> WorkPhase.WORK
        }
        currentPhase = phase
        // Without isChange, a repeated phase or a call outside work time returns here after
        // currentPhase is set. lastPhase is left unchanged, so the change is still drawn on a
        // later call.
        if (isChange.not()) {
            if (phase == lastPhase || !inWorkTime) return
        }
        lastPhase = phase

        // 切换阶段
        when (phase) {
            WorkPhase.WORK -> {
                // With isChange true the hint is pushed even outside work time; the break screens
                // below check inWorkTime again inside the block.
                updateViews {
                    // 开始上班
                    renderHint(it)
                }
            }

            WorkPhase.LUNCH -> {
                updateViews {
                    // 午休
                    if (!inWorkTime) return@updateViews
                    renderRestWage(it, earnings)
                }
            }

            WorkPhase.DINNER -> {
                updateViews {
                    // 晚休
                    if (!inWorkTime) return@updateViews
                    renderRestWage(it, earnings)
                }
            }
            // updatePhase only computes WORK, LUNCH and DINNER; the READY phases draw nothing here.
            else -> {}
        }
    }

    fun startTicker() {
        // Draws the work screen with the current earnings on the main thread; the rest of this
        // method runs on the caller's thread.
        mainHandler.post {
            renderWork(earnings)
        }
        timer?.cancel()
        timer = null
        timer = Timer()

        // Setting WORK and forcing updatePhase(true) pushes the screen for the real phase now,
        // even when lastPhase already matches it.
        currentPhase = WorkPhase.WORK
        updatePhase(true)

        // Runs FishWidgetTask at once and then about every 66 ms on the Timer's own thread.
        timer?.schedule(FishWidgetTask(this, 4), 0, 66)
    }

    /**
     * Stops both the ticker and the countdown; either may already be null.
     */
    fun cancelTimers() {
        timer?.cancel()
        timer = null

        countdownTimer?.cancel()
        countdownTimer = null
    }

    var workStartMinute = 0

    var workEndMinute = 0

    @JvmField var tickCount = 0

    var wage: Float = 0f

    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * Break times are -1 when unset. calculateEarnedMillis and updatePhase treat an hour of -1 as
     * no break.
     */
    var lunchStartHour: Int = -1
    var lunchStartMinute: Int = -1
    var lunchEndHour: Int = -1
    var lunchEndMinute: Int = -1
    var dinnerStartHour: Int = -1
    var dinnerStartMinute: Int = -1
    var dinnerEndHour: Int = -1
    var dinnerEndMinute: Int = -1

    /**
     * Money earned so far: whole worked seconds times wagePerSecond, as computed in
     * updateEarnings.
     */
    @JvmField var earnings: Float = 0f
    /**
     * Set only by dispatchWorkState; read by queryUsageMillis and updatePhase.
     */
    var inWorkTime = false
    @JvmField var lastState = 0

    fun loadSettings() {
        workStartHour = PreferenceKeys.fishWorkCountdownStartHour.read()
        workStartMinute = PreferenceKeys.fishWorkCountdownStartMinute.read()
        workEndHour = PreferenceKeys.fishWorkCountdownEndHour.read()
        workEndMinute = PreferenceKeys.fishWorkCountdownEndMinute.read()

        wage = PreferenceKeys.fishWorkMoneyHourWage.read()

        lunchStartHour = PreferenceKeys.fishWorkCountdownLunchStartHour.read()
        lunchStartMinute = PreferenceKeys.fishWorkCountdownLunchStartMinute.read()
        lunchEndHour = PreferenceKeys.fishWorkCountdownLunchEndHour.read()
        lunchEndMinute = PreferenceKeys.fishWorkCountdownLunchEndMinute.read()
        dinnerStartHour = PreferenceKeys.fishWorkCountdownDinnerStartHour.read()
        dinnerStartMinute = PreferenceKeys.fishWorkCountdownDinnerStartMinute.read()
        dinnerEndHour = PreferenceKeys.fishWorkCountdownDinnerEndHour.read()
        dinnerEndMinute = PreferenceKeys.fishWorkCountdownDinnerEndMinute.read()

        // For example, a wage of 72 gives 0.02 per second and about 0.00133 per frame.
        wagePerSecond = wage / 60 / 60

        wagePerFrame = wagePerSecond / 15
        // This runs before dispatchWorkState, so the usage query sees inWorkTime from the previous
        // dispatch (false on the first load) and does not extend the current foreground app to
        // now.
        updateEarnings()

        if (NetworkConverterUtils.enabled) {
            NetworkConverterUtils.lastUpdateTime = workedMillis
        }

        val hasUsageStatsPermission = AppUtils.hasUsageStatsPermission(context)
        // Without usage access or with a zero wage there is nothing to count, so the setting
        // screen is shown instead.
        if (hasUsageStatsPermission && wage != 0f) {
            dispatchWorkState({
                // On a rest result the timer is stopped and the rest screen drawn, both on the
                // main thread.
                mainHandler.post {
                    timer?.cancel()
                    timer = null

                    updateViews {
                        renderRestStatus(it, earnings)
                    }
                }
            }, {
                startTicker()
            })
        } else {
            timer?.cancel()
            timer = null

            updateViews {
                renderSetting(it)
            }
        }
    }

    fun updateEarnings() {
        // Any exception from the usage query is swallowed, leaving workedMillis and earnings at
        // their previous values.
        runCatching {
            workedMillis = calculateEarnedMillis()
            // workedMillis / 1000 is Long division, so partial seconds are dropped: 5999 ms counts
            // as 5 s, giving 5 × wagePerSecond.
            earnings = workedMillis / 1000 * wagePerSecond
        }
    }

    fun refreshUi() {
        timer?.cancel()
        timer = null

        val now = Calendar.getInstance()
        val nowDay = now.get(Calendar.DAY_OF_WEEK)

        var earningsWhenDestroyed = earnings

        // On a rest day the rest screen shows 0 instead of the last computed earnings.
        if (restDays.contains(nowDay)) {
            earningsWhenDestroyed = 0f
        }

        updateViews {
            renderRestWage(it, earningsWhenDestroyed)
        }

        // cancelTimers is posted to the main thread, and it also stops countdownTimer. The ticker
        // timer was already cancelled above.
        mainHandler.post {
            cancelTimers()
        }
    }

    /**
     * Runs once every 4201 ticks of the 66 ms ticker: the per-frame sum is replaced by earnings
     * recomputed from usage stats.
     */
    fun onCycleComplete() = updateEarnings()
}

/**
 * Puts a window of an overnight shift (end hour below start hour, as in dispatchWorkState) on the
 * days it falls on; any other shift leaves it on today's date. The shift runs from its start into
 * the next day: a time of day before the shift start belongs to the day after it, and while today's
 * start is still ahead the shift began yesterday. E.g. 22:00-06:00 gives yesterday 22:00 to today
 * 06:00 at 02:00, and today 22:00 to tomorrow 06:00 at 23:00.
 */
fun moveOvernightShift(start: Calendar, end: Calendar, workStartHour: Int, workStartMinute: Int, workEndHour: Int) {
    // An end hour equal to the start hour counts as a day shift, even when the end minute is
    // earlier.
    if (workEndHour >= workStartHour) return
    val shiftStart = workStartHour * 60 + workStartMinute
    fun minuteOfDay(c: Calendar) = c[Calendar.HOUR_OF_DAY] * 60 + c[Calendar.MINUTE]
    val shiftDay = if (minuteOfDay(Calendar.getInstance()) < shiftStart) -1 else 0
    // Each bound moves on its own. Take 22:00-06:00 with a 01:00-02:00 break: at 23:00, shiftDay
    // is 0 and 01:00 before 22:00 adds 1, so the break is tomorrow. At 02:30, shiftDay is -1 and
    // the same +1 puts the break today.
    start.add(Calendar.DAY_OF_MONTH, shiftDay + if (minuteOfDay(start) < shiftStart) 1 else 0)
    end.add(Calendar.DAY_OF_MONTH, shiftDay + if (minuteOfDay(end) < shiftStart) 1 else 0)
}
