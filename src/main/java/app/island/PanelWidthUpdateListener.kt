/*
 * Animates a panel's width and, once the width falls to 50 dp or below, starts a 100 ms scale-down
 * of the same view whose end listener runs the IslandViewAction. In mode 0, `host.isVisible` acts
 * as a one-shot guard: it is set here, and SwitchingAnimatorListener mode 0 runs the action and
 * clears it when the scale-down ends. The other mode hands the action and host to
 * TargetAnimatorListener instead. That mode also derives height from width / 4.5 with a 40 dp
 * floor, like LayoutAnimationUpdater.
 */
package app.island

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import app.bundle.BaseHelper
import app.home.TargetAnimatorListener
import app.util8.AppUtils

class PanelWidthUpdateListener(
    private val host: ZenteNixController,
    private val view: View,
    private val callback: () -> Any?,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The function-typed callback must actually be an IslandViewAction, or every frame throws
        // ClassCastException.
        val action = callback as IslandViewAction
        when (mode) {
            0 -> {
                // At density 3 the threshold is 150 px, so any frame value of 150 or less
                // qualifies.
                if (valueAnimator.animatedValue.toString()
                        .toInt() <= BaseHelper.dipIntToPx(host.service, 50)
                ) if (!host.isVisible) {
                    // Set before starting, so later frames of the same shrink skip this branch
                    // instead of stacking more scale-down animations.
                    host.isVisible = true

                    val scaleDownAnimatorSet =
                        AppUtils.scaleAnimatorSet(
                            view, 1f, 0f
                        )
                    // Mode 0 of SwitchingAnimatorListener does its work in onAnimationEnd, so the
                    // action runs only after the view has scaled to 0.
                    scaleDownAnimatorSet.addListener(SwitchingAnimatorListener(0, action, host))
                    scaleDownAnimatorSet.duration =
                        100
                    scaleDownAnimatorSet.interpolator =
                        DecelerateInterpolator()
                    scaleDownAnimatorSet.start()
                }
                // Width is still applied on every frame, including the one that triggers the
                // scale-down.
                view.layoutParams?.width = valueAnimator.animatedValue.toString().toInt()
                view.requestLayout()
                return
            }
            else -> {
                if (valueAnimator.animatedValue.toString()
                        .toInt() <= BaseHelper.dipIntToPx(host.service, 50)
                ) if (!host.isVisible) {

                    val scaleDownAnimatorSet =
                        AppUtils.scaleAnimatorSet(
                            view, 1f, 0f
                        )
                    scaleDownAnimatorSet.addListener(
                        TargetAnimatorListener(
                            action,
                            host
                        )
                    )
                    scaleDownAnimatorSet.duration =
                        100
                    scaleDownAnimatorSet.interpolator =
                        DecelerateInterpolator()
                    scaleDownAnimatorSet.start()
                }

                // Example: width 600 gives a height of 133.3; at density 3 that beats the 120 px
                // floor, so the height becomes 133.
                val ringWidth = 4.5f
                val width = valueAnimator.animatedValue.toString().toInt()
                val targetHeight = width / ringWidth

                view.layoutParams?.width = valueAnimator.animatedValue.toString().toInt()
                if (targetHeight > BaseHelper.dipIntToPx(host.service, 40)) {
                    view.layoutParams?.height = targetHeight.toInt()
                }
                view.requestLayout()
                return
            }

        }

    }

}
