package app.valratix

import android.animation.Animator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.bundle.BaseHelper
import io.belvinor.android.sdk.watcher.core.ValraTixService
import io.belvinor.android.sdk.watcher.core.R
import io.belvinor.android.widget.layoutmanager.SquareLayoutManager

/**
 * Mode 0 stretches the float board window down to the bottom of the screen when an animation starts,
 * mode 1 sets it back to the container height when the animation ends, any other mode reports the
 * reached position to a [SquareLayoutManager].
 */
class ValraTixAnimatorListener(
    private val target: Any,
    private val position: Int,
    private val mode: Int
) : Animator.AnimatorListener {

    /**
     * Only while position is above the overlay height is the window stretched to the screen
     * bottom, e.g. screen 2000, window y 300, height 1700. A target that is not a
     * ValraTixService throws ClassCastException.
     */
    override fun onAnimationStart(animator: Animator) {
        when (mode) {
            0 -> {
                val service = target as ValraTixService
                if (position < service.overlayHeight) {
                    service.windowLayoutParam.height = service.screenHelper.availableHeight - service.windowLayoutParam.y
                    service.windowManager.updateViewLayout(service.rootView, service.windowLayoutParam)
                }
            }
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        when (mode) {
            0 -> {
            }
            1 -> {
                val service = target as ValraTixService
                // The window shrinks back to the container's measured height before the pager
                // padding is applied.
                service.windowLayoutParam.height = (service.findCachedView(R.id.layContainer) as ConstraintLayout).height
                service.windowManager.updateViewLayout(service.rootView, service.windowLayoutParam)
                // The 30 dp bottom padding is set only for positions above the overlay height and
                // is never cleared here.
                if (position < service.overlayHeight) {
                    (service.findCachedView(R.id.layContainerCell) as ViewPager).setPadding(0, 0, 0, BaseHelper.dipFloatToPx(service, 30f))
                    (service.findCachedView(R.id.layContainerCell) as ViewPager).requestLayout()
                }
            }
            else -> {
                val helper = target as SquareLayoutManager
                // The callback runs before currentIndex is updated, so it still sees the old
                // index, and a repeated position fires nothing.
                if (helper.currentIndex != position) {
                    helper.onIndexChanged.invoke(position)
                    helper.currentIndex = position
                }
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {
        when (mode) {
        }
    }

    override fun onAnimationRepeat(animator: Animator) {
        when (mode) {
        }
    }
}
