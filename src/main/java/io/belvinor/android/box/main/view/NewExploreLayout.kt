/*
 * A vertical NestedScrollView that holds a header, an indicator and a list, lets the header scroll
 * away before the list scrolls, and turns horizontal swipes into page steps of +1 or -1.
 * onInterceptTouchEvent records the touch coordinates and claims horizontal drags. onTouchEvent
 * then uses those coordinates to decide the swipe direction on release. onMeasure relies on the
 * views found in onFinishInflate, so inflation must finish before the first measure.
 */
package io.belvinor.android.box.main.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.widget.NestedScrollView
import app.prefs2.AppUtils.logDebug
import com.bradalor.birth.R
import kotlin.math.abs

class NewExploreLayout(context: Context, set: AttributeSet?) :
    NestedScrollView(context, set, 0) {

    /**
     * Read once, on first use, as a pixel distance already scaled for the device.
     */
    private val touchSlop by lazy {
        ViewConfiguration.get(this.context).scaledTouchSlop
    }

    /**
     * Receives 1 when the finger ends further left than the last recorded point, and -1 when it
     * ends further right.
     */
    var onPageChangeByOffset: ((Int) -> Unit)? = null
    /**
     * Receives the list height that onMeasure has just assigned.
     */
    var setupForBottomPadding: ((Int) -> Unit)? = null

    /**
     * Refreshed on every measure and read by onNestedPreScroll as the scroll distance over which
     * the header collapses.
     */
    private var headerHeight = 0
    private lateinit var headerView: View
    private lateinit var indicator: View
    private lateinit var contentView: View

    override fun onFinishInflate() {
        super.onFinishInflate()
        headerView = findViewById(R.id.headerView)
        indicator = findViewById(R.id.indicator)
        contentView = findViewById(R.id.recyclerView)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        var isIntercept = false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastTouchX = ev.x
                lastTouchY = ev.y
                downTouchX = ev.x
                downTouchY = ev.y
                // A down event is never claimed, so the children see the start of every gesture.
                isIntercept = false
            }
            MotionEvent.ACTION_MOVE -> {
                val currentX = ev.x
                val currentY = ev.y
                val dx = downTouchX - currentX
                val dy = downTouchY - currentY
                // Each move is compared with the down point, so the total distance counts. A
                // move is claimed only when its horizontal distance exceeds both the touch slop and
                // the vertical distance.
                if (abs(dx) > touchSlop && abs(dx) > abs(dy)) {
                    // Example: with a slop of 24, a down at x=300 and a move to x=260 on the same
                    // y, dx is 40, so the drag is claimed. Once a ViewGroup claims a gesture it
                    // stops calling this method for it.
                    isIntercept = true
                }
                // The last point saved here is the move that caused the interception, and
                // onTouchEvent measures the release from it.
                lastTouchX = currentX
                lastTouchY = currentY
            }
        }
        logDebug { "onInterceptTouchEvent: $isIntercept" }
        return isIntercept
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        contentView.run {
            layoutParams = layoutParams.apply {
                // Example: a 1800 px layout with a 120 px indicator gives the list 1680 px, so the
                // list fills the viewport once the header has scrolled off.
                height = this@NewExploreLayout.measuredHeight - indicator.measuredHeight
            }
        }

        headerHeight = headerView.measuredHeight

        setupForBottomPadding?.invoke(contentView.layoutParams.height)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int,
    ) {
        super.onNestedPreScroll(target, dx, dy, consumed, type)
        // While any part of the header is still visible, this view takes the whole pre-scroll
        // delta and scrolls itself. Example: header 400, scrollY 100, dy 50 moves to scrollY 150,
        // and the list does not move.
        if (this.scrollY < headerHeight) {
            consumed[0] = dx
            consumed[1] = dy
            this.scrollBy(0, dy)
        }
    }

    private var lastTouchY = 0f
    private var lastTouchX = 0f
    private var downTouchY = 0f
    private var downTouchX = 0f
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            val currentX = ev.x
            val dx = lastTouchX - currentX
            // dx is measured from the last recorded point. Example: slop 24, last x 260 and
            // release at 200 give dx 60, which reports +1.
            if (abs(dx) > touchSlop && dx > 0) {
                onPageChangeByOffset?.invoke(1)
                return true
            } else if (abs(dx) > touchSlop && dx < 0) {
                onPageChangeByOffset?.invoke(-1)
                return true
            }
        }

        // A failing or missing result from the default handling counts as consumed
        return runCatching {
            super.onTouchEvent(ev)
        }.getOrNull() ?: true
    }
}
