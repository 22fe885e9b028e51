package app.valratix

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import io.belvinor.android.sdk.watcher.core.R
import io.belvinor.android.sdk.watcher.core.ValraTixService

/**
 * Per-frame listener of the float board's double-tap animation (0 to 1), paired with
 * [ValraTixAnimatorListener] of the same [position] (the container height when the tap came).
 * Mode 1 resizes the board's container: a container below the overlay height grows down to the
 * screen bottom (the window was stretched there when the animation started), a taller one shrinks
 * back to the overlay height.
 */
class ValraTixUpdateListener(
    private val target: Any,
    private val position: Int,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            1 -> {
                val service = target as ValraTixService
                val container = service.findCachedView(R.id.layContainer) as ConstraintLayout
                val end = if (position < service.overlayHeight) {
                    service.screenHelper.availableHeight - service.windowLayoutParam.y
                } else {
                    service.overlayHeight
                }
                val fraction = animator.animatedValue as Float
                container.layoutParams = container.layoutParams.apply {
                    height = (position + (end - position) * fraction).toInt()
                }
            }
        }
    }
}
