/*
 * Applies each animation frame to a layout. Mode 0 sets a ConstraintLayout's width to the animated
 * value and its height to width / 4.5, but only while that height stays above 40 dp. Any other
 * mode moves an icon horizontally by rewriting a shared LayoutParams' left margin. Mode 0 parses
 * animatedValue through toString().toInt(), so the animator must emit whole numbers or the parse
 * throws NumberFormatException.
 */
package app.island

import android.animation.ValueAnimator
import android.util.Log
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.bundle.BaseHelper
import io.belvinor.android.box.view.videotrim.VideoTrimmerView

/**
 * Per-frame listener. Mode 0 needs a ConstraintLayout and ZenteNixController; any other mode
 * needs FrameLayout.LayoutParams and VideoTrimmerView.
 */
class LayoutAnimationUpdater(
    private val mode: Int,
    private val target: Any,
    private val data: Any
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        when (mode) {
            0 -> {
                val view = target as ConstraintLayout
                val controller = data as ZenteNixController
                val ringWidth = 4.5f
                val width = valueAnimator.animatedValue.toString().toInt()
                // Example at density 3 (40 dp = 120 px): width 900 gives 200, which is applied;
                // width 450 gives 100, which is skipped, so the height stays at the last value
                // above the floor.
                val targetHeight = width / ringWidth
                view.layoutParams?.width = valueAnimator.animatedValue.toString().toInt()
                if (targetHeight > BaseHelper.dipIntToPx(controller.service, 40)) {
                    view.layoutParams?.height = targetHeight.toInt()
                }
                view.requestLayout()
            }
            else -> {
                val layoutParam = target as FrameLayout.LayoutParams
                val controller = data as VideoTrimmerView
                layoutParam.leftMargin =
                    valueAnimator.animatedValue as? Int ?: 0
                controller.positionIcon?.let {
                    // Reassigning the params makes the view request layout, which applies the new
                    // margin; with no icon, the params are still mutated but nothing is laid out.
                    it.layoutParams = layoutParam
                }
                Log.d(
                    "VideoTrimmerView",
                    "----onAnimationUpdate--->>>>>>>" + controller.currentPosition
                )
            }
        }
    }
}
