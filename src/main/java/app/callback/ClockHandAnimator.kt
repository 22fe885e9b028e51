package app.callback

import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator
import app.clock.ClockHands

/**
 * The clock-hand meaning of the shrunk app.callback.ClockAnimator (CustomClock): while started,
 * every animation frame reads the current time and delivers the (hour, minute, second) hand angles
 * to [onAngles]; [reset] stops it.
 */
class ClockHandAnimator(private val onAngles: (Triple<Int, Float, Float>) -> Unit) {

    private val hands = ClockHands()
    private var animator: ValueAnimator? = null

    fun start() {
        reset()
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000L
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
            addUpdateListener {
                hands.refresh()
                onAngles(Triple(hands.hourAngle, hands.minuteAngle.toFloat(), hands.secondAngle))
            }
            start()
        }
    }

    fun reset() {
        animator?.cancel()
        animator = null
    }
}
