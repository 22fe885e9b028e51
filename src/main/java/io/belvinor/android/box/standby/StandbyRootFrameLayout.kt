/*
 * Turns touches on the root view into an active or inactive signal. A touch down marks the view
 * active, and 3 seconds after release or cancel it turns inactive again.
 */
package io.belvinor.android.box.standby

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

class StandbyRootFrameLayout(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {

    /**
     * The activity replaces this; the default does nothing.
     */
    var onActiveChanged: (Boolean) -> Unit = {}

    private val hideRunnable = Runnable {
        onActiveChanged(false)
    }

    /**
     * Each down cancels any pending hide, so the view stays active while the user keeps touching.
     * The event is always passed on to the children.
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        when (ev?.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(hideRunnable)
                onActiveChanged(true)
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                postDelayed(hideRunnable, 3000L)
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Drops any pending hide so the callback can't fire after detach.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    /**
     * Schedules the first hide, so the controls disappear 3 seconds after inflation even with no
     * touch.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        postDelayed(hideRunnable, 3000L)
    }
}
