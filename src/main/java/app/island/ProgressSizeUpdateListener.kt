/*
 * Resizes a view each frame, setting width to the animated value and height to width divided by a
 * ratio. The ratio lives in a FloatRef shared across frames (and with whoever created it), so it
 * keeps advancing toward minSize over the whole animation. When expanding, height is written only
 * above 40 dp; when collapsing, it is written only below collapsedHeight.
 */
package app.island

import android.animation.ValueAnimator
import android.view.View
import app.bundle.BaseHelper
import kotlin.jvm.internal.Ref

class ProgressSizeUpdateListener(
    private val state: Ref.FloatRef,
    private val minSize: Float,
    private val view: View,
    private val expanding: Boolean,
    private val host: ZenteNixController,
    private val collapsedHeight: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val widthVal = valueAnimator.animatedValue.toString().toInt()
        // The divisor grows by 0.1 per frame until it reaches minSize
        state.element = if (state.element < minSize) state.element + 0.1f else minSize
        // Example: ratio 4.0, minSize 4.5, width 900 → ratio becomes 4.1, height ≈ 219.5, stored
        // as 219 if allowed.
        val heightVal = widthVal / state.element

        view.layoutParams?.width = valueAnimator.animatedValue.toString().toInt()
        if (expanding && heightVal > BaseHelper.dipIntToPx(host.service, 40)) {
            view.layoutParams?.height = heightVal.toInt()
        }
        if (!expanding && heightVal < collapsedHeight) {
            view.layoutParams?.height = heightVal.toInt()
        }
        view.requestLayout()
    }
}
