/*
 * Countdown timer acting on a FloatingWindowController by type. Type 1 runs a single 30 s
 * interval, and other types run an hour with 200 ms ticks. Only type 0 updates the battery text on
 * each tick, and every type except 0 dismisses the window at finish.
 */
package app.island

import android.os.CountDownTimer

class ProgressCountdownTimer(
    private val owner: FloatingWindowController,
    private val type: Int
) : CountDownTimer(
    if (type == 1) 30000L else 3600000L,
    if (type == 1) 30000L else 200L
) {
    override fun onTick(millisUntilFinished: Long) {
        if (type == 0) {
            // Each tick adds 0.001, kept below 1, so with sizeDp 80 the text reads "80.005%" after
            // five ticks; at sizeDp 100 the fraction resets to zero.
            owner.alphaScale += 0.001f
            if (owner.alphaScale >= 1) {
                owner.alphaScale = .999f
            }
            if (owner.sizeDp == 100f) {
                owner.alphaScale = .000f
            }
            owner.binding.tvBattery.text =
                "${String.format("%.3f", (owner.sizeDp + owner.alphaScale))}%"
        }
    }

    override fun onFinish() {
        if (type != 0) {
            owner.dismiss()
        }
    }

    private fun updateProgress(millisUntilFinished: Long) {
    }

    private fun resetProgress() {
    }
}
