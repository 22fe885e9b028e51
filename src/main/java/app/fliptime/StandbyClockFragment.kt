/*
 * Shows a full-screen digital clock whose digits and colon are images chosen by displayType. The
 * arguments set displayType. The view-ready handler then sets the colon and background and starts
 * a one-second timer and a colon blink. updateTime redraws four digit images from the current hour
 * and minute, and it reapplies the background whenever the hour changes; in NORMAL_TIME that picks
 * a new random picture. onDestroyView cancels both the timer and the blink job.
 */
package app.fliptime

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import page.PageType
import app.listitem.TimeChangeEvent
import app.track.EventReporter
import app.ui.binding.IconRowBinding
import com.bradalor.birth.R
import kotlinx.coroutines.Job
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment
import java.util.Calendar
import java.util.Timer

class StandbyClockFragment : BindingFragment<IconRowBinding>() {

    /**
     * Read by every drawable lookup; only "LED_TIME" and "NORMAL_TIME" are told apart, and any
     * other string gets the LED look.
     */
    var displayType: String = "LED_TIME"

    var refreshTimer: Timer? = null
    var refreshTask: Job? = null

    /**
     * Stays empty until the first updateTime, so the first redraw keeps the background that was
     * set during view setup.
     */
    var lastHour: String = ""
    val handler = Handler(Looper.getMainLooper())

    override fun getConfigureAction(): Function1<EventReporter, Unit> {
        return StandbyActionHandler(this, 1)
    }

    override fun isTrackable(): Boolean = true

    override fun createFallbackBuilder(): Function1<Bundle, Unit> {
        return StandbyActionHandler(this, 2)
    }

    override fun isExposureEnabled(): Boolean = true

    /**
     * Both display types inflate the same layout through LedTimeBindingInflater.FACTORY.
     */
    val bindingInflater: Function3<LayoutInflater, ViewGroup?, Boolean, IconRowBinding>
        get() = LedTimeBindingInflater.FACTORY

    override fun createBindingInflater() = bindingInflater

    /** Redraws the digits for the current time; see the companion's updateTime. */
    fun updateTime() {
        updateTime(this)
    }

    override fun createViewReadyAction(): Function1<IconRowBinding, Unit> {
        return StandbyActionHandler(this, 0)
    }

    override fun getLargeStyle(): PageType {
        return PageType.STANDBY_PREVIEW_SINGLE
    }

    /**
     * Both are created by the view-ready handler; the safe calls skip whichever was never set.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        refreshTask?.cancel(null)
        refreshTimer?.cancel()
    }

    /**
     * NORMAL_TIME draws one of six backgrounds at random on every call, so the same picture can
     * come back after an hour change.
     */
    fun getBackgroundResource(): Int {
        return when (displayType) {
            "LED_TIME" -> R.drawable.bg_black
            "NORMAL_TIME" -> {
                val list = listOf(
                    R.drawable.ill_standby_time_bg_1,
                    R.drawable.ill_standby_time_bg_2,
                    R.drawable.ill_standby_time_bg_3,
                    R.drawable.ill_standby_time_bg_4,
                    R.drawable.ill_standby_time_bg_5,
                    R.drawable.ill_standby_time_bg_6
                )
                list.random()
            }
            else -> R.drawable.bg_black
        }
    }

    /**
     * Digits outside 0 to 9 fall back to the zero image rather than failing.
     */
    fun getDigitResource(digit: Int): Int {
        return when (displayType) {
            "LED_TIME" -> when (digit) {
                0 -> R.drawable.ill_led_time_num_dark_0
                1 -> R.drawable.ill_led_time_num_dark_1
                2 -> R.drawable.ill_led_time_num_dark_2
                3 -> R.drawable.ill_led_time_num_dark_3
                4 -> R.drawable.ill_led_time_num_dark_4
                5 -> R.drawable.ill_led_time_num_dark_5
                6 -> R.drawable.ill_led_time_num_dark_6
                7 -> R.drawable.ill_led_time_num_dark_7
                8 -> R.drawable.ill_led_time_num_dark_8
                9 -> R.drawable.ill_led_time_num_dark_9
                else -> R.drawable.ill_led_time_num_dark_0
            }
            "NORMAL_TIME" -> when (digit) {
                0 -> R.drawable.ill_standby_time_num_light_0
                1 -> R.drawable.ill_standby_time_num_light_1
                2 -> R.drawable.ill_standby_time_num_light_2
                3 -> R.drawable.ill_standby_time_num_light_3
                4 -> R.drawable.ill_standby_time_num_light_4
                5 -> R.drawable.ill_standby_time_num_light_5
                6 -> R.drawable.ill_standby_time_num_light_6
                7 -> R.drawable.ill_standby_time_num_light_7
                8 -> R.drawable.ill_standby_time_num_light_8
                9 -> R.drawable.ill_standby_time_num_light_9
                else -> R.drawable.ill_standby_time_num_light_0
            }
            else -> when (digit) {
                0 -> R.drawable.ill_led_time_num_dark_0
                1 -> R.drawable.ill_led_time_num_dark_1
                2 -> R.drawable.ill_led_time_num_dark_2
                3 -> R.drawable.ill_led_time_num_dark_3
                4 -> R.drawable.ill_led_time_num_dark_4
                5 -> R.drawable.ill_led_time_num_dark_5
                6 -> R.drawable.ill_led_time_num_dark_6
                7 -> R.drawable.ill_led_time_num_dark_7
                8 -> R.drawable.ill_led_time_num_dark_8
                9 -> R.drawable.ill_led_time_num_dark_9
                else -> R.drawable.ill_led_time_num_dark_0
            }
        }
    }

    @Subscribe
    fun onEvent(event: TimeChangeEvent) {
        refreshData(true)
    }

    companion object {
        fun updateTime(fragment: StandbyClockFragment) {
            // Any call made while the fragment is not added leaves every view untouched, including
            // lastHour.
            if (!fragment.isAdded) return

            val current = Calendar.getInstance()
            // Index 11 is Calendar.HOUR_OF_DAY; a change from the remembered hour, for example
            // from "9" to "10", reapplies the background.
            if (fragment.lastHour.isNotEmpty() &&
                fragment.lastHour != current[11].toString()
            ) {
                fragment.binding.rootLayout.setBackgroundResource(fragment.getBackgroundResource())
            }
            fragment.lastHour = current[11].toString()

            // At 14:07 this gives hour digits 1 and 4 and minute digits 0 and 7.
            val hourTens = current[11] / 10
            val minuteTens = current[12] / 10
            val hourOnes = current[11] % 10
            val minuteOnes = current[12] % 10
            val binding = fragment.binding
            // iconImage2 through iconImage5 take the hour tens, hour ones, minute tens and minute
            // ones in that order.
            binding.iconImage2.setImageResource(fragment.getDigitResource(hourTens))
            binding.iconImage3.setImageResource(fragment.getDigitResource(hourOnes))
            binding.iconImage4.setImageResource(fragment.getDigitResource(minuteTens))
            binding.iconImage5.setImageResource(fragment.getDigitResource(minuteOnes))
        }
    }
}
