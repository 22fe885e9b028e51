/*
 * Runs one of three fragment actions, chosen by switchId. Case 0 takes a BirthViewBinding and sets
 * up the page: it shows either only the date prompt or the animated live view plus a running
 * countdown, attaches the four view callbacks, then loads the saved birth date and flags. Any
 * other switchId takes a picked date in epoch milliseconds, saves it, schedules a birthday
 * notification with the formatted date and animates the live view in.
 */
package app.birth.ui

import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.view.isVisible
import app.callback.FlipEventCallback
import dates.DateFormats
import app.widget4.BirthDateHelper
import app.widget4.AppUtils
import app.birth.ui.BirthDateClickAction as BirthViewCallback
import app.birth.ui.BirthNotificationScheduler.scheduleBirthdayNotification
import io.belvinor.android.box.ui.birth.view.contentLayout
import io.belvinor.android.box.ui.birth.view.detailLayout
import io.belvinor.android.box.ui.birth.view.sectionView
import app.widget4.AppSettings
import app.ui.binding.BirthViewBinding
import java.util.Calendar

internal class BirthPageAction(
    private val fragment: BirthDetailFragment,
    private val switchId: Int
) : (Any?) -> Any? {
    /**
     * p1 must match the switchId, a BirthViewBinding for 0 and a Long otherwise, or the cast below
     * throws a ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when (switchId) {
            0 -> {
                val runLoop = p1 as BirthViewBinding
                val deathView = runLoop.deathView
                val liveView = runLoop.liveView
                runLoop.flipLayout.setViewEventCallBack(FlipEventCallback(fragment, 24))

                // Without a selected birth date only the date prompt of the live view is shown
                if (!AppSettings.get(false, "key_is_select_user_birth_date")) {
                    val promptView = fragment.binding.liveView
                    val views = promptView.binding
                    views.tvShowMore.isVisible = true
                    views.tvTitle.isVisible = true
                    (views.detailLayout as LinearLayout).isVisible = false
                    (views.tvDemand as ImageView).isVisible = false
                    views.sectionView.isVisible = false
                    (views.contentLayout as LinearLayout).isVisible = false
                    promptView.animateOut(false)
                    fragment.binding.deathView.deathViewFirstLoad = true
                } else {
                    // With a birth date already selected, the live view animates in and the death
                    // view's countdown is launched and its timer started.
                    fragment.binding.liveView.animateIn()
                    val countdownView = fragment.binding.deathView
                    countdownView.launchCountdown()
                    countdownView.countdownTimer.start()
                }

                // The four callbacks all target the same fragment and are told apart only by their
                // index, 0 to 3.
                liveView.onDate = BirthViewCallback(fragment, 0)
                liveView.onDeathButton = BirthViewCallback(fragment, 1)
                deathView.onRefuse = BirthViewCallback(fragment, 2)
                deathView.onLiveButton = BirthViewCallback(fragment, 3)

                // Load saved birth date
                fragment.applyBirthDate(BirthDateHelper.stringtoDate(AppSettings.get("", "key_user_birth_time")))
                // These flags are read after applyBirthDate has run, and copied to the live and
                // death views.
                val hasBirthDate = AppSettings.get(false, "key_is_select_user_birth_date")
                fragment.binding.liveView.hasUserData = hasBirthDate
                val hasDeathAge = AppSettings.get(false, "key_user_select_dead_age")
                fragment.binding.deathView.hasUserDeathData = hasDeathAge

                return Unit
            }
            1 -> {
                // The milliseconds are read into a Calendar in the default time zone, so a value
                // of 0 gives midnight 1 Jan 1970 UTC shown as local time.
                val ComputeError = p1 as Long

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = ComputeError
                val value6 = calendar.time
                // The date is saved first; the notification then gets the same instant formatted
                // by AppUtils.dateFormat.
                fragment.saveBirthDate(value6)
                val dateText = AppUtils.dateFormat.format(calendar.time)
                val context = fragment.requireContext()
                scheduleBirthdayNotification(context, dateText)
                fragment.binding.liveView.animateIn()
                fragment.binding.deathView.deathViewFirstLoad = true
                val savedBirthTime = AppSettings.get("", "key_user_birth_time")
                return Unit
            }
            else -> {
                // Any switchId other than 0 and 1 lands here and runs the same save, notification
                // and animation steps as case 1.
                val ComputeError = p1 as Long

                val calendar = Calendar.getInstance()
                calendar.timeInMillis = ComputeError
                val value6 = calendar.time
                fragment.saveBirthDate(value6)
                val dateText = AppUtils.dateFormat.format(calendar.time)
                val context = fragment.requireContext()
                scheduleBirthdayNotification(context, dateText)
                fragment.binding.liveView.animateIn()
                fragment.binding.deathView.deathViewFirstLoad = true
                return Unit
            }
        }
    }
}
