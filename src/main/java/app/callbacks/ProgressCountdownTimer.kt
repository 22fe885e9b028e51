/*
 * Drives the locked-screen battery readout with a CountDownTimer. In mode 0 it ticks every 200 ms
 * for an hour, adding a small fractional progress to the battery percentage shown to three
 * decimals. Mode 1 fires once after 30 seconds.
 */
package app.callbacks

import android.os.CountDownTimer
import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity

// Mode 0 animates the battery percentage; any other mode closes the activity after 30 seconds.
class ProgressCountdownTimer(
    private val activity: LorlaZaWhenLockedActivity,
    private val mode: Int
) : CountDownTimer(
    if (mode == 1) 30000L else 3600000L,
    if (mode == 1) 30000L else 200L
) {

    fun getMode(): Int = mode

    override fun onTick(millisUntilFinished: Long) {
        when (mode) {
            0 -> {
                activity.progress += 0.001f
                // Progress is capped just below 1 so the shown value never reaches the next whole
                // percent, e.g. 57 + 0.999 shows 57.999%.
                if (activity.progress >= 1.0f) {
                    activity.progress = 0.999f
                }
                val batteryPercent = activity.batteryPercent
                if (batteryPercent == 100.0f) {
                    activity.progress = 0f
                }
                activity.binding.tvBattery.text = String.format(
                    "%.3f",
                    batteryPercent + activity.progress
                ) + "%"
            }
        }
    }

    override fun onFinish() {
        when (mode) {
            0 -> Unit
            else -> activity.finish()
        }
    }

    private fun reset() = Unit

    private fun updateProgress(millisUntilFinished: Long) = Unit
}
