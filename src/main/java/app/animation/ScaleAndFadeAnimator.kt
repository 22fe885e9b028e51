package app.animation

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/** Animates the view's scale (both axes) and alpha together to [value] over [duration] ms. */
fun scaleAndFadeAnimator(view: View, value: Float, duration: Long): AnimatorSet {
    val set = AnimatorSet()
    set.playTogether(
        ObjectAnimator.ofFloat(view, View.SCALE_X, value),
        ObjectAnimator.ofFloat(view, View.SCALE_Y, value),
        ObjectAnimator.ofFloat(view, View.ALPHA, value)
    )
    set.duration = duration
    return set
}
