/*
 * Copies each animation frame's value into a ConstraintLayout's width and lays it out again, so
 * the view resizes as the animator runs.
 */
package animation

import android.animation.ValueAnimator
import android.graphics.drawable.Drawable
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.yy.mobile.rollingtextview.RollingTextView
import app.progress.PreviousProgress

class AnimatorUpdateDispatcher(val callback: Drawable.Callback, val type: Int) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (type) {
            else -> {
                (callback as ConstraintLayout).layoutParams?.run {
                    // Going through toString means only whole-number values parse; a Float frame
                    // such as 120.5 would throw here.
                    width = valueAnimator.animatedValue.toString().toInt()
                }
                callback.requestLayout()
            }
        }
    }
}
