/*
 * Handles the end of DeathView animations, choosing the action by the reason code given at
 * construction. Reason 0 reveals the death content and starts the countdown; any other reason only
 * clears the animating flag.
 */
package app.birth.ui2

import android.animation.Animator
import android.view.View
import android.widget.TextView
import io.belvinor.android.box.ui.birth.view.DeathView

class DeathViewAnimatorListener(
    val view: DeathView,
    val reason: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        // Cancel has no handler of its own, but a cancelled Animator still calls onAnimationEnd,
        // so isAnimating is cleared here either way.
        when(reason) {
            0 -> {
                view.isAnimating = false
                view.binding.llWXPayment.visibility = View.GONE
                view.binding.tvShowMore.visibility = View.VISIBLE
                view.binding.agreeText.visibility = View.VISIBLE
                view.launchCountdown()
                view.countdownTimer.start()

            }
            else -> {
                view.isAnimating = false
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
