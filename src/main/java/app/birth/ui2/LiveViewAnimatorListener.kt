/*
 * Tracks LiveView animations: the animated flag is set when one starts and cleared when it ends.
 * When the animation ends, reason 0 shows the running state and any other reason hides
 * sectionView.
 */
package app.birth.ui2

import android.animation.Animator
import android.widget.LinearLayout
import io.belvinor.android.box.ui.birth.view.LiveView
import io.belvinor.android.box.ui.birth.view.sectionView

class LiveViewAnimatorListener(
    val view: LiveView,
    val reason: Int
) : Animator.AnimatorListener {

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        when (reason) {
            0 -> {
                view.animated = false
                view.showRunningState()
            }
            else -> {
                // Visibility 4 is View.INVISIBLE, so sectionView keeps its layout space while
                // hidden.
                view.animated = false
                (view.binding.sectionView as LinearLayout).setVisibility(4);
            }
        }
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
        view.animated = true
    }
}
