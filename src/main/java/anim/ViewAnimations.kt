package anim

import android.animation.ObjectAnimator
import android.view.View

object ViewAnimations {
    /** Fades [view] from its current alpha to [alpha] over [duration] ms. */
    @JvmStatic
    fun alphaAnimator(view: View, alpha: Float, duration: Long): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, alpha).setDuration(duration)
}
