/*
 * Decides, from stored work hours, rest days and meal times, what a work-countdown widget shows
 * now, and keeps a timer running toward the next change. refreshWhenEligible calls
 * runIfWorkingDay, which reloads settings through loadSettings and then either runs its callback
 * (showRest) or forces updateStatus. updateStatus classifies the current minute with getSize2,
 * publishes text and an icon through launchAction and the shared
 * CommonFishWorkCountdownWidget.currentText, and replaces timer with a fresh CountdownDispatcher.
 * The hour and minute fields mean nothing until loadSettings has run, so getSize2 and updateStatus
 * depend on it having been called first; cancelCountdown stops the timer.
 */
package app.widget.fish

import android.content.Context
import android.os.CountDownTimer
import androidx.annotation.DrawableRes
import com.bradalor.birth.R
import io.belvinor.android.box.widget.fish.CommonFishWorkCountdownWidget
import java.util.Calendar
import java.util.Date
import app.widget5.WorkPhase
import app.island.CountdownDispatcher
import app.zentenix.ui.ExploreCardLambda
import app.lanvino.PreferenceKeys
import com.blankj.utilcode.util.TimeUtils
import app.analytics.WidgetUtils
import app.log.Logger
import app.bluetooth3.BluetoothLogMessage as LogMessage

/**
 * Subclasses supply settings through refreshUi and drawing through launchAction and the
 * render methods.
 */
abstract class FishWidgetBase(val context: Context) {

    /**
     * Lunch-ready time, derived in loadSettings as one hour before lunch start; -1 until then.
     */
    var lunchReadyHour: Int = -1
    var lunchReadyMinute: Int = -1

    var dinnerReadyHour: Int = -1
    var dinnerReadyMinute: Int = -1

    /**
     * Meal windows read from preferences; an hour of -1 makes getSize2 skip that meal and its
     * ready phase.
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
     * Work window start; runIfWorkingDay treats an end hour below the start hour as a window
     * crossing midnight.
     */
    @JvmField
    var startHour = 0
    @JvmField
    var startMinute = 0
    var endHour = 0
    var endMinute = 0
    /**
     * The previous timer is cancelled before a new one is assigned, so this field holds at most
     * one running countdown.
     */
    @JvmField
    var timer: CountDownTimer? = null
    /** Whether the countdown is on screen; kind 10 of CountdownDispatcher redraws it only then. */
    var isShowing = true
    /**
     * Last phase drawn; updateStatus compares against it to skip non-forced updates that would
     * change nothing.
     */
    var status = WorkPhase.WORK
    var isWorkingDay = true
    /**
     * Last text shown; showRest also sets it, to the rest string.
     */
    var statusText: String = ""

    @get:DrawableRes
    val workCountdownIcon =
        R.drawable.ill_widget_fish_work_countdown_bottom

    @get:DrawableRes
    val readyEatIcon =
        R.drawable.ill_widget_fish_ready_eat

    @get:DrawableRes
    val eatTimeIcon =
        R.drawable.ill_widget_fish_eat_time

    /**
     * Open so subclasses can swap the icon used for WORK and any other phase that is neither a
     * meal nor a ready phase.
     */
    open fun getWorkIcon(): Int {
        return workCountdownIcon
    }

    open fun getConfigureAction(): Int {
        return readyEatIcon
    }

    open fun getEatIcon(): Int {
        return eatTimeIcon
    }

    /**
     * Ready phases use getConfigureAction, meal phases use getEatIcon, and every other phase uses
     * getWorkIcon.
     */
    fun getIconFor(state: WorkPhase): Int {
        return when (state) {
            WorkPhase.LUNCH_READY,
            WorkPhase.DINNER_READY -> getConfigureAction()
            WorkPhase.LUNCH,
            WorkPhase.DINNER -> getEatIcon()
            else -> getWorkIcon()
        }
    }

    /**
     * Despite the name, the callback runs on rest days and outside working hours; only inside the
     * work window is updateStatus forced instead.
     */
    fun runIfWorkingDay(runnable: () -> Any?) {
        loadSettings()
        Logger.log(null, LogMessage(19))
        val c = Calendar.getInstance()
        val hour = c.get(Calendar.HOUR_OF_DAY)
        val minute = c.get(Calendar.MINUTE)
        val dayOfWeek = c.get(Calendar.DAY_OF_WEEK)
        // The preference is a comma-separated list, Monday first; each "0" entry marks that day as
        // rest, and index 6 or beyond maps to Sunday. Example: "1,1,1,1,1,0,0" makes Saturday and
        // Sunday rest days.
        val isRest = PreferenceKeys.fishWorkCountdownWorkday.read()
            .split(",")
            .mapIndexedNotNull { index, s ->
                if (s == "0") {
                    when (index) {
                        0 -> Calendar.MONDAY
                        1 -> Calendar.TUESDAY
                        2 -> Calendar.WEDNESDAY
                        3 -> Calendar.THURSDAY
                        4 -> Calendar.FRIDAY
                        5 -> Calendar.SATURDAY
                        else -> Calendar.SUNDAY
                    }
                } else {
                    null
                }
            }
            .contains(dayOfWeek)
        if (isRest) {
            runnable()
        } else if (endHour >= startHour) {
            when {
                hour < endHour && hour > startHour -> updateStatus(true)
                // Checked before hour == endHour, so when start and end share an hour, both minute
                // bounds are tested here.
                hour == startHour -> {
                    when {
                        minute < startMinute -> runnable()
                        hour == endHour -> {
                            when {
                                minute < endMinute -> {
                                    updateStatus(true)
                                }
                                else -> runnable()
                            }
                        }
                        else -> updateStatus(true)
                    }
                }
                hour == endHour -> {
                    when {
                        minute < endMinute -> {
                            updateStatus(true)
                        }
                        else -> {
                            runnable()
                        }
                    }
                }
                else -> runnable()
            }
        } else {
            // 工作时段跨越午夜
            when {
                // Window crossing midnight, for example 22:00 to 6:30: hours 7 to 21 are off;
                // 22:00 onward and anything before 6:30 count as working.
                hour < startHour && hour > endHour -> runnable()
                hour == startHour -> {
                    when {
                        minute < startMinute -> runnable()
                        else -> updateStatus(true)
                    }
                }
                hour == endHour -> {
                    when {
                        minute < endMinute -> updateStatus(true)
                        else -> runnable()
                    }
                }
                else -> updateStatus(true)
            }
        }
    }

    /**
     * refreshUi runs before any preference is read. The ready times at the end depend on the meal
     * starts loaded just above, so those reads must stay ahead of them.
     */
    fun loadSettings() {
        refreshUi()
        startHour = PreferenceKeys.fishWorkCountdownStartHour.read()
        startMinute = PreferenceKeys.fishWorkCountdownStartMinute.read()
        endHour = PreferenceKeys.fishWorkCountdownEndHour.read()
        endMinute = PreferenceKeys.fishWorkCountdownEndMinute.read()
        lunchStartHour =
            PreferenceKeys.fishWorkCountdownLunchStartHour.read()
        lunchStartMinute =
            PreferenceKeys.fishWorkCountdownLunchStartMinute.read()
        lunchEndHour =
            PreferenceKeys.fishWorkCountdownLunchEndHour.read()
        lunchEndMinute =
            PreferenceKeys.fishWorkCountdownLunchEndMinute.read()
        dinnerStartHour =
            PreferenceKeys.fishWorkCountdownDinnerStartHour.read()
        dinnerStartMinute =
            PreferenceKeys.fishWorkCountdownDinnerStartMinute.read()
        dinnerEndHour =
            PreferenceKeys.fishWorkCountdownDinnerEndHour.read()
        dinnerEndMinute =
            PreferenceKeys.fishWorkCountdownDinnerEndMinute.read()
        //预备用餐时间固定为用餐开始前一小时
        lunchReadyHour =
            (if (lunchStartHour - 1 < 0) 23 else (lunchStartHour - 1))
        // The ready minute copies the start minute; with lunch at 0:15, the hour wraps to give a
        // ready time of 23:15. An unset start of -1 also produces hour 23, but getSize2 ignores it
        // through its -1 checks.
        lunchReadyMinute = lunchStartMinute
        dinnerReadyHour =
            (if (dinnerStartHour - 1 >= 0) (dinnerStartHour - 1) else 23)
        dinnerReadyMinute = dinnerStartMinute
    }

    /**
     * Checks phases in priority order, so an actual meal wins over an overlapping ready window and
     * lunch wins over dinner; if nothing matches, the result is WORK. WidgetUtils.isInCyclicRange
     * decides whether a time falls inside a range.
     */
    fun getSize2(): WorkPhase {
        val c = Calendar.getInstance()
        val hour = c[Calendar.HOUR_OF_DAY]
        val minute = c[Calendar.MINUTE]
        var state = WorkPhase.WORK
        if (WidgetUtils.isInCyclicRange(
                hour, minute,
                lunchStartHour, lunchStartMinute, lunchEndHour, lunchEndMinute
            ) &&
            lunchStartHour != -1 && lunchEndHour != -1
        ) {
            state = WorkPhase.LUNCH
        } else if (WidgetUtils.isInCyclicRange(
                hour, minute,
                dinnerStartHour, dinnerStartMinute, dinnerEndHour, dinnerEndMinute
            ) &&
            dinnerStartHour != -1 && dinnerEndHour != -1
        ) {
            state = WorkPhase.DINNER
        } else if (WidgetUtils.isInCyclicRange(
                hour, minute,
                lunchReadyHour, lunchReadyMinute, lunchStartHour, lunchStartMinute
            ) &&
            lunchStartHour != -1 && lunchEndHour != -1
        ) {
            state = WorkPhase.LUNCH_READY
        } else if (WidgetUtils.isInCyclicRange(
                hour, minute,
                dinnerReadyHour, dinnerReadyMinute, dinnerStartHour, dinnerStartMinute
            ) &&
            dinnerStartHour != -1 && dinnerEndHour != -1
        ) {
            state = WorkPhase.DINNER_READY
        }
        return state
    }

    /**
     * forceUpdate redraws even when the phase is unchanged; runIfWorkingDay always passes true.
     */
    fun updateStatus(forceUpdate: Boolean) {
        val newStatus = getSize2()

        // Non-forced calls with an unchanged phase return here, leaving the text and the timer as
        // they are.
        if (!(forceUpdate || newStatus != status)) {
            return
        }

        status = newStatus

        val statusText = when (newStatus) {
            WorkPhase.WORK -> context.getString(R.string.widget_fiwoco_status_working)
            WorkPhase.LUNCH -> context.getString(R.string.widget_fiwoco_status_lunching)
            WorkPhase.LUNCH_READY -> context.getString(R.string.widget_fiwoco_status_lunch_ready)
            WorkPhase.DINNER -> context.getString(R.string.widget_fiwoco_status_dinnering)
            WorkPhase.DINNER_READY -> context.getString(R.string.widget_fiwoco_status_dinner_ready)
        }
        this.statusText = statusText
        // Shared with CommonFishWorkCountdownWidget, so other code that reads currentText sees the
        // latest phase text.
        CommonFishWorkCountdownWidget.currentText = statusText

        val icon = getIconFor(newStatus)
        launchAction(
            ExploreCardLambda(
                this,
                statusText,
                icon
            )
        )
        // Exceptions while computing the span or starting the timer are swallowed here; the text
        // and icon have already been published by this point.
        runCatching {
            val remainingTime = when (newStatus) {
                // Meal and ready phases count down to their next boundary, which is moved into the
                // next day if it has already passed.
                WorkPhase.LUNCH_READY -> getTimeUntilNext(lunchStartHour, lunchStartMinute)
                WorkPhase.LUNCH -> getTimeUntilNext(lunchEndHour, lunchEndMinute)
                WorkPhase.DINNER_READY -> getTimeUntilNext(dinnerStartHour, dinnerStartMinute)
                WorkPhase.DINNER -> getTimeUntilNext(dinnerEndHour, dinnerEndMinute)

                else -> {
                    // 距下班时间，已过下班或跨午夜时按次日计算
                    val c = Calendar.getInstance()
                    val currentHour = c[Calendar.HOUR_OF_DAY]
                    // A midnight end, or an end already passed in a cross-midnight window, points
                    // to tomorrow. Example: working 22:00 to 6:00, at 23:10 the target is 6:00
                    // tomorrow, about 6h50m away; at 3:00 it stays today, 3 hours away. Calendar's
                    // default lenient mode rolls an overflowing day of month into the next month.
                    if (endHour == 0 || (endHour < startHour && currentHour > endHour)) {
                        c.set(
                            Calendar.DAY_OF_MONTH,
                            c[Calendar.DAY_OF_MONTH] + 1
                        )
                    }
                    c.set(Calendar.HOUR_OF_DAY, endHour)
                    c.set(Calendar.MINUTE, endMinute)
                    c.set(Calendar.MILLISECOND, 0)
                    c.set(Calendar.SECOND, 0)

                    // Same order as getMinutesUntil (target minus now, in milliseconds), so an end
                    // time already passed gives a non-positive span.
                    TimeUtils.getTimeSpan(c.time, Date(), 1)
                }
            }

            timer?.cancel()
            timer = null
            // A zero or negative span leaves timer null, so no countdown runs.
            if (remainingTime > 0) {
                timer =
                    CountdownDispatcher(
                        10,
                        remainingTime,
                        this
                    ).also { it.start() }
            }
        }
    }

    /**
     * Stops and drops the current countdown; if none is running, it only leaves timer null.
     */
    fun cancelCountdown() {
        timer?.cancel()
        timer = null
    }

    /**
     * Adds one day when the target minute has already passed today. Example: in LUNCH_READY at
     * 23:30 with lunch at 0:30, today's 0:30 lies 23 hours back, so -23h plus 24h gives 1 hour.
     */
    private fun getTimeUntilNext(hour: Int, minute: Int): Long {
        val span = getMinutesUntil(hour, minute)
        return if (span < 0) span + 24L * 60 * 60 * 1000 else span
    }

    /**
     * Hands the views to bindData, then puts the rest text into statusText and the shared
     * currentText; the timer is left as it is.
     */
    fun showRest() {
        launchAction { bindData(it) }
        Logger.log(null, LogMessage(20))
        val string = context.getString(R.string.widget_fiwoco_status_rest)
        statusText = string
        CommonFishWorkCountdownWidget.currentText = string
    }

    abstract fun bindWidget(hour: Int, minute: Int, second: Int, currentText: String)

    abstract fun refreshUi()

    abstract fun bindData(data: Any?)

    abstract fun launchAction(action: (Any?) -> Unit)

    /** Hands the views to a status lambda, whose result is not used. */
    fun launchAction(action: ExploreCardLambda) = launchAction { views: Any? -> action.invoke(views); Unit }

    abstract fun setData(data: Any?)

    abstract fun updateLabel(data: Any?, text: String, backgroundRes: Int)

    companion object {

        // Links runIfWorkingDay to showRest: rest days and off-hours show rest, and working time
        // gets a forced status update.
        @JvmStatic
        fun refreshWhenEligible(widget: FishWidgetBase) {
            widget.runIfWorkingDay {
                widget.showRest()
            }
        }

        // Maps a single digit to its icon; 0, negatives and anything above 9 all give the zero
        // icon.
        @JvmStatic
        fun getNumberIcon(
            number: Int
        ): Int =
            when (number) {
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

        // Despite the name, returns milliseconds from now until hour:minute today, with seconds
        // and milliseconds zeroed; the value is negative once that minute has passed.
        @JvmStatic
        fun getMinutesUntil(hour: Int, minute: Int): Long {
            val toTime = Calendar.getInstance()
            toTime.set(Calendar.HOUR_OF_DAY, hour)
            toTime.set(Calendar.MINUTE, minute)
            toTime.set(Calendar.SECOND, 0)
            toTime.set(Calendar.MILLISECOND, 0)

            return TimeUtils.getTimeSpan(toTime.time, Date(), 1)
        }
    }
}
