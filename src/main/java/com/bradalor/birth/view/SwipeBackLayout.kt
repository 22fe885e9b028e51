/*
 * Lets the first child be dragged rightward through ViewDragHelper and, on release, settles it
 * either fully off to the right or back to the resting left offset held in marginRect. Each drag
 * step is kept in contentLeft and contentTop, which onLayout reuses so a relayout leaves the child
 * where it was dragged, while computeScroll drives the settle frame by frame. A set SlideCallback
 * is told whenever a move leaves the child at 99% or more of its width.
 */
package com.bradalor.birth.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.customview.widget.ViewDragHelper
import kotlin.math.abs
import kotlin.math.max

class SwipeBackLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : FrameLayout(context, attrs, defStyle) {

    companion object {

        private val EDGE_FLAG = 1

        private val FLING_MIN_VELOCITY = 80

        private val SLIDE_FINISH_PERCENT = 0.5

        private val SCROLLER_MAX_PERCENT = 0.99f

    }

    private val marginRect = Rect()

    private var contentLeft: Int = 0

    private var contentTop: Int = 0

    private var inLayout = false

    private val viewDragHelper: ViewDragHelper

    private var slideCallback: SlideCallback? = null

    init {
        // A sensitivity below 1 makes ViewDragHelper scale its touch slop up by 1/0.3, so a drag
        // must travel further before it counts.
        viewDragHelper = ViewDragHelper.create(this, 0.3f, ViewDragCallback())
    }

    private val contentView: View? get() = getChildAt(0)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        viewDragHelper.processTouchEvent(event)
        // Consuming every event keeps the rest of the gesture arriving here, so the helper sees it
        // from down to up.
        return true
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        inLayout = true
        // Starting from the dragged position stops a layout pass from snapping the child back to
        // the left edge.
        var childLeft = contentLeft
        var childTop = contentTop
        contentView?.let {
            it.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    childLeft += it.leftMargin
                    childTop += it.topMargin
                }
            }

            contentView?.layout(childLeft, childTop,
                    childLeft + (contentView?.measuredWidth ?: 0),
                    childTop + (contentView?.measuredHeight ?: 0))
        }
        inLayout = false
    }

    override fun requestLayout() {
        // Requests raised while onLayout is positioning the child are dropped, so laying out does
        // not queue yet another layout.
        if (!inLayout) {
            super.requestLayout()
        }
    }

    override fun computeScroll() {
        if (viewDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this)
        }
    }

    override fun onApplyWindowInsets(insets: WindowInsets): WindowInsets {
        val top = insets.systemWindowInsetTop
        contentView?.let {
            it.layoutParams?.let {
                if (it is ViewGroup.MarginLayoutParams) {
                    // The top system inset is added to the top margin; marginRect.left is the
                    // resting x that the drag callback measures from and settles back to.
                    marginRect.set(it.leftMargin, it.topMargin + top, it.rightMargin, it.bottomMargin)
                }
            }
        }
        return super.onApplyWindowInsets(insets)
    }

    fun setSlideListener(slideCallback: SlideCallback) {
        this.slideCallback = slideCallback
    }

    private inner class ViewDragCallback : ViewDragHelper.Callback() {

        private var scrollPercent = 0f

        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            viewDragHelper.isEdgeTouched(EDGE_FLAG, pointerId)
            return viewDragHelper.checkTouchSlop(EDGE_FLAG, pointerId)
        }

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            contentView?.let {
                scrollPercent = (left - marginRect.left).toFloat() / it.width
            }
            contentLeft = left
            contentTop = top
            invalidate()

            if (scrollPercent >= SCROLLER_MAX_PERCENT) {
                slideCallback?.onSwipeFinished()
            }
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            val childWidth = releasedChild.width

            val isFling = abs(xvel) > FLING_MIN_VELOCITY
            // A leftward velocity always sends the child back; otherwise a fling above 80 px/s or
            // a drag past half the width finishes it. Example: width 1000, marginRect.left 0,
            // release at left 600 with xvel 0 gives 0.6 > 0.5, so it settles at 1000, where the
            // percent reaches 1.0 and onSwipeFinished fires.
            val isFinish = xvel >= 0 && (isFling || scrollPercent > SLIDE_FINISH_PERCENT)
            val finalLeft = if (isFinish) (childWidth + marginRect.left) else marginRect.left
            viewDragHelper.settleCapturedViewAt(finalLeft, 0)
            invalidate()
        }

        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            return max(left, 0)
        }

        override fun getViewHorizontalDragRange(child: View): Int {
            return EDGE_FLAG
        }

        override fun getViewVerticalDragRange(child: View): Int {
            return 0
        }
    }

}
