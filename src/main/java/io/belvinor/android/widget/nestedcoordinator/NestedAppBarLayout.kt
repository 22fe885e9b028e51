/*
 * Lets an app bar inside a NestedCoordinatorLayout be dragged and flung by touching the bar
 * itself, and offers each move to the coordinator's own nested-scrolling parent before and after
 * the bar takes its share. A drag starts in onInterceptTouchEvent or onTouchEvent once movement
 * passes the touch slop. Every move then runs the same chain: dispatchNestedPreScroll, then
 * scrollInternal on the bar's offset, then dispatchNestedScroll with the rest. On release, fling
 * drives an OverScroller, and FlingRunnable feeds each step back through scrollByFling with the
 * non-touch type. Scrolls coming from a child collapse the bar through onNestedPreScroll and
 * expand it through the inherited onNestedScroll, which then passes any leftover downward distance
 * upward. The coordinator must be a NestedCoordinatorLayout and the bar a NestedAppBarLayout,
 * because both are cast without checks.
 */
package io.belvinor.android.widget.nestedcoordinator

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * Returns a new Behavior from getBehavior and keeps its own list of offset listeners, so the
 * behavior can notify them when it moves the bar directly.
 */
class NestedAppBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppBarLayout(context, attrs), CoordinatorLayout.AttachedBehavior {

    /**
     * Holds every listener passed to the overrides below; a listener added twice appears here
     * twice and is called twice by dispatchOffsetUpdates.
     */
    private val listeners = ArrayList<OnOffsetChangedListener>()

    override fun getBehavior(): CoordinatorLayout.Behavior<AppBarLayout> {
        return Behavior()
    }

    /**
     * Cancels a running fling; does nothing when the layout params are not CoordinatorLayout
     * params or their behavior is not this class's Behavior.
     */
    fun stopScroll() {
        (layoutParams as? CoordinatorLayout.LayoutParams)?.behavior.let { it as? Behavior }
            ?.stopScroll(this)
    }

    override fun addOnOffsetChangedListener(listener: OnOffsetChangedListener) {
        super.addOnOffsetChangedListener(listener)
        listeners.add(listener)
    }

    override fun removeOnOffsetChangedListener(listener: OnOffsetChangedListener?) {
        super.removeOnOffsetChangedListener(listener)
        listeners.remove(listener)
    }

    /**
     * Called by scrollInternal after each offset change with the new offset, which lies between
     * minus the total scroll range and 0.
     */
    private fun dispatchOffsetUpdates(offset: Int) {
        listeners.forEach { it.onOffsetChanged(this, offset) }
    }

    class Behavior : AppBarLayout.Behavior() {

        class FlingRunnable(
            private val coordinator: CoordinatorLayout,
            private val appbar: AppBarLayout,
            private val behavior: Behavior,
            private val scroller: OverScroller
        ) : Runnable {

            /**
             * Starts at the offset the fling began from, so the first step's delta is measured
             * from there.
             */
            private var lastY = scroller.startY

            override fun run() {
                if (scroller.computeScrollOffset()) {
                    val y = scroller.currY
                    // Scroller y is the bar's offset, so a falling offset gives a positive dy: a
                    // scroll up that collapses the bar.
                    val dy = lastY - y
                    lastY = y
                    behavior.scrollByFling(coordinator, appbar, dy)
                    // Reposts itself every frame until the scroller reports it is done, then ends
                    // the non-touch nested scroll.
                    ViewCompat.postOnAnimation(appbar, this)
                } else {
                    behavior.onFlingFinished(coordinator)
                }
            }
        }

        /**
         * Set when a nested scroll stops and cleared when one starts, and read by canDrag. It is
         * held weakly so the bar does not keep a removed child alive.
         */
        private var lastNestedScrollingChildRef: WeakReference<View>? = null

        private var velocityTracker: VelocityTracker? = null
        /**
         * -1 means not yet read; ensureTouchSlop loads it from ViewConfiguration on first use.
         */
        private var touchSlop = -1
        /**
         * Last finger y. It is shifted by any window offset the nested parents report, so the same
         * movement is not counted twice.
         */
        private var lastY = 0
        /**
         * -1 means no pointer is tracked; onTouchEvent then ignores moves.
         */
        private var activePointerId = -1
        private var isBeingDrag = false

        private var scroller: OverScroller? = null
        private var flingRunnable: FlingRunnable? = null

        /**
         * Reused for every dispatch, so each array is zeroed before the call that fills it.
         */
        private val preScrollConsumed = IntArray(2)
        private val offsetInWindow = IntArray(2)

        override fun onInterceptTouchEvent(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            ev: MotionEvent
        ): Boolean {
            ensureTouchSlop(parent)

            // Once a drag is under way, moves are intercepted without checking the slop again.
            if (ev.action == MotionEvent.ACTION_MOVE && isBeingDrag) {
                return true
            }

            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(parent, child, ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    if (activePointerId != -1) {
                        val activePointerIndex = ev.findPointerIndex(activePointerId)
                        if (activePointerIndex != -1) {
                            val y = ev.getY(activePointerIndex).toInt()
                            val yDiff = y - lastY
                            val abs = abs(yDiff)

                            // Past the slop the drag starts and lastY resets to this point, so
                            // onTouchEvent measures movement from here.
                            if (abs > touchSlop) {
                                onDragDetected(parent)
                                lastY = y
                            }
                        }
                    }
                }
                MotionEvent.ACTION_UP -> {
                    onTouchCancel(parent)
                }
                MotionEvent.ACTION_CANCEL -> {
                    onTouchCancel(parent)
                }
            }
            velocityTracker?.addMovement(ev)
            return isBeingDrag
        }

        private fun ensureTouchSlop(parent: View) {
            if (touchSlop < 0) {
                touchSlop = ViewConfiguration.get(parent.context).scaledTouchSlop
            }
        }

        private fun recycleVelocityTracker() {
            velocityTracker?.recycle()
            velocityTracker = null
        }

        private fun ensureVelocityTracker() {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain()
            }
        }

        private fun onTouchDown(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            ev: MotionEvent
        ) {
            // A new down ends any drag left over from an unfinished gesture before deciding
            // whether to track this one.
            onDragFinish(parent)

            val x = ev.x.toInt()
            val y = ev.y.toInt()
            // Touches outside the bar, or while canDrag refuses, are not tracked: no pointer id is
            // recorded and no velocity tracker is obtained.
            if (parent.isPointInChildBounds(child, x, y) && canDrag()) {
                lastY = y
                activePointerId = ev.getPointerId(ev.actionIndex)
                ensureVelocityTracker()
            }
        }

        private fun onTouchCancel(parent: CoordinatorLayout) {
            onDragFinish(parent)
            activePointerId = -1
            recycleVelocityTracker()
        }

        private fun onDragDetected(parent: CoordinatorLayout) {
            if (!isBeingDrag) {
                // Opens a touch-type vertical nested scroll only on the first detection, so later
                // calls during the same drag do nothing.
                isBeingDrag = true
                (parent as NestedCoordinatorLayout).startNestedScroll(
                    ViewCompat.SCROLL_AXIS_VERTICAL,
                    ViewCompat.TYPE_TOUCH
                )
            }
        }

        private fun onDragFinish(parent: CoordinatorLayout) {
            if (isBeingDrag) {
                // Stops the touch nested scroll only if a drag had started, so each start in
                // onDragDetected gets exactly one stop.
                isBeingDrag = false
                (parent as NestedCoordinatorLayout).stopNestedScroll(ViewCompat.TYPE_TOUCH)
            }
        }

        override fun onTouchEvent(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            ev: MotionEvent
        ): Boolean {
            ensureTouchSlop(parent)
            when (ev.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    onTouchDown(parent, child, ev)
                }
                MotionEvent.ACTION_MOVE -> {
                    val index = ev.findPointerIndex(activePointerId)
                    if (index == -1) return false
                    val y = ev.getY(index).toInt()
                    // Positive when the finger moves up, which matches the scroll sign the
                    // nested-scrolling calls use.
                    var diff = lastY - y
                    if (!isBeingDrag && abs(diff) > touchSlop) {
                        onDragDetected(parent)
                        // Removes the slop from the first delta so the bar does not jump by it;
                        // for example, lastY 100, y 80 and slop 8 give diff 20, then 12.
                        if (diff > 0) {
                            diff -= touchSlop
                        } else {
                            diff += touchSlop
                        }
                    }

                    if (isBeingDrag) {
                        (parent as NestedCoordinatorLayout).also {
                            it.scrollState =
                                RecyclerView.SCROLL_STATE_DRAGGING
                        }
                        preScrollConsumed.fill(0)
                        offsetInWindow.fill(0)
                        // Ancestors get the first share of the move, and any shift of the
                        // coordinator in the window is taken off lastY right after.
                        parent.dispatchNestedPreScroll(
                            0,
                            diff,
                            preScrollConsumed,
                            offsetInWindow,
                            ViewCompat.TYPE_TOUCH
                        )
                        lastY = y - offsetInWindow[1]

                        // Example: diff is 30, the parents take 10, and the offset is -50 with
                        // range 60; scrollInternal moves the bar to -60 and returns 10, so
                        // consumed is 20 and 10 goes out as unconsumed.
                        val unconsumed = diff - preScrollConsumed[1]
                        val myConsumed = scrollInternal(child, unconsumed)
                        // Cleared so that the next change to lastY counts only the shift from the
                        // post-scroll dispatch.
                        offsetInWindow.fill(0)
                        val consumed = preScrollConsumed[1] + myConsumed

                        parent.dispatchNestedScroll(
                            0,
                            consumed,
                            0,
                            diff - consumed,
                            offsetInWindow,
                            ViewCompat.TYPE_TOUCH
                        )
                        lastY -= offsetInWindow[1]
                    }
                }
                MotionEvent.ACTION_UP -> {
                    velocityTracker?.apply {
                        addMovement(ev)
                        // Velocity is in pixels per second; an upward flick is negative, which
                        // lowers the offset and collapses the bar.
                        computeCurrentVelocity(1000)
                        val velocity = getYVelocity(activePointerId)
                        // Flings between fully collapsed and fully expanded, starting from the
                        // current offset.
                        fling(parent, child, -child.totalScrollRange, 0, velocity)
                    }
                    // Runs after the fling starts and recycles the tracker, so the addMovement
                    // call below has nothing to act on.
                    onTouchCancel(parent)
                }
                MotionEvent.ACTION_CANCEL -> {
                    onTouchCancel(parent)
                }
            }
            velocityTracker?.addMovement(ev)

            // Always claims the event so the rest of the gesture keeps arriving here.
            return true
        }

        /**
         * Moves the offset by dy, clamped to the bar's range, and returns how much of dy was used.
         * Example: offset -10, range 60 and dy -30 give 20, clamped to 0, so the offset changes by
         * 10 and -10 is returned.
         */
        private fun scrollInternal(child: AppBarLayout, dy: Int): Int {
            val offset = topAndBottomOffset - dy
            val desired = offset.coerceIn(-child.totalScrollRange, 0)
            val consumed = desired - topAndBottomOffset
            topAndBottomOffset += consumed
            (child as NestedAppBarLayout).dispatchOffsetUpdates(topAndBottomOffset)
            // Negated back to scroll sign: the offset rising by 10 is a scroll of -10.
            return consumed.unaryMinus()
        }

        private fun fling(
            coordinatorLayout: CoordinatorLayout,
            layout: AppBarLayout,
            minOffset: Int,
            maxOffset: Int,
            velocityY: Float
        ): Boolean {
            val flingRunnable = this.flingRunnable
            if (flingRunnable != null) {
                // Drops any fling still posted so that only one runnable drives the offset.
                layout.removeCallbacks(flingRunnable)
                this.flingRunnable = null
            }

            val scroller = this.scroller ?: OverScroller(layout.context)
            scroller.fling(
                0,
                topAndBottomOffset,
                0,
                Math.round(velocityY),
                0,
                0,
                minOffset,
                maxOffset
            )
            // When the scroller already reports it is finished, the non-touch scroll is stopped at
            // once instead of posting a runnable.
            val result = scroller.computeScrollOffset()
            if (result) {
                (coordinatorLayout as NestedCoordinatorLayout).startNestedScroll(
                    ViewCompat.SCROLL_AXIS_VERTICAL,
                    ViewCompat.TYPE_NON_TOUCH
                )
                // The non-touch nested scroll is opened before the first step, so the runnable's
                // dispatches belong to a started scroll.
                this.flingRunnable = FlingRunnable(coordinatorLayout, layout, this, scroller)
                ViewCompat.postOnAnimation(layout, this.flingRunnable!!)
            } else {
                onFlingFinished(coordinatorLayout)
            }
            return result
        }

        /**
         * Same chain of pre-scroll, own scroll and post-scroll as a touch move, but typed
         * non-touch and without window-offset tracking.
         */
        private fun scrollByFling(coordinatorLayout: CoordinatorLayout, appbar: AppBarLayout, dy: Int) {
            preScrollConsumed.fill(0)
            var consumed = 0
            var unconsumed = dy
            (coordinatorLayout as NestedCoordinatorLayout).dispatchNestedPreScroll(
                0,
                unconsumed,
                preScrollConsumed,
                null,
                ViewCompat.TYPE_NON_TOUCH
            )

            consumed += preScrollConsumed[1]
            unconsumed = dy - preScrollConsumed[1]

            val myConsumed = scrollInternal(appbar, unconsumed)

            consumed += myConsumed
            unconsumed -= myConsumed
            coordinatorLayout.dispatchNestedScroll(
                0,
                consumed,
                0,
                unconsumed,
                null,
                ViewCompat.TYPE_NON_TOUCH
            )
        }

        private fun onFlingFinished(coordinatorLayout: CoordinatorLayout) {
            (coordinatorLayout as NestedCoordinatorLayout).stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
        }

        override fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dx: Int,
            dy: Int,
            consumed: IntArray,
            type: Int
        ) {
            // Only upward child scrolls collapse the bar before the child moves; downward ones
            // reach the child first and expand the bar in onNestedScroll.
            if (dy > 0) {
                val handled = scrollInternal(child, dy)
                consumed[1] = handled
            }
        }

        override fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            child: AppBarLayout,
            target: View,
            dxConsumed: Int,
            dyConsumed: Int,
            dxUnconsumed: Int,
            dyUnconsumed: Int,
            type: Int,
            consumed: IntArray
        ) {
            // Records the top before super runs so the distance super moved the bar can be
            // measured afterwards.
            val offset = child.top
            super.onNestedScroll(
                coordinatorLayout,
                child,
                target,
                dxConsumed,
                dyConsumed,
                dxUnconsumed,
                dyUnconsumed,
                type,
                consumed
            )
            // Pass on the part of a downward scroll the app bar did not take to the parent.
            if (dyUnconsumed < 0) {
                // Expanding lowers this value; for example, top going from -60 to -40 gives -20.
                // With dyUnconsumed -50, the parent then receives -30 unconsumed and dyConsumed
                // lowered by 20.
                val alreadyConsumed = offset - child.top
                (coordinatorLayout as NestedCoordinatorLayout).dispatchNestedScroll(
                    dxConsumed,
                    dyConsumed + alreadyConsumed,
                    dxUnconsumed,
                    dyUnconsumed - alreadyConsumed,
                    null,
                    type
                )
            }
        }

        override fun onStartNestedScroll(
            parent: CoordinatorLayout,
            child: AppBarLayout,
            directTargetChild: View,
            target: View,
            nestedScrollAxes: Int,
            type: Int
        ): Boolean {
            // Clearing the child reference lets canDrag allow drags while this nested scroll runs.
            lastNestedScrollingChildRef = null
            super.onStartNestedScroll(
                parent,
                child,
                directTargetChild,
                target,
                nestedScrollAxes,
                type
            )
            // Accepts every nested scroll on any axis; super's answer is ignored.
            return true
        }

        override fun onStopNestedScroll(
            coordinatorLayout: CoordinatorLayout,
            abl: AppBarLayout,
            target: View,
            type: Int
        ) {
            super.onStopNestedScroll(coordinatorLayout, abl, target, type)
            // Remembered so that a later drag on the bar waits until this child is back at its
            // top.
            lastNestedScrollingChildRef = WeakReference(target)
        }

        // Dragging the app bar is allowed only while the last nested scrolling child is shown and at its top.
        private fun canDrag(): Boolean {
            // With no recorded child dragging is allowed; a child that has already been collected
            // blocks it.
            val ref = lastNestedScrollingChildRef ?: return true
            val target = ref.get() ?: return false
            return target.isShown && !target.canScrollVertically(-1)
        }

        /**
         * Cancels the posted fling and closes its non-touch nested scroll; does nothing when no
         * fling is posted.
         */
        fun stopScroll(appbar: AppBarLayout) {
            val flingRunnable = this.flingRunnable
            if (flingRunnable != null) {
                appbar.removeCallbacks(flingRunnable)
                this.flingRunnable = null
                (appbar.parent as? CoordinatorLayout)?.let { onFlingFinished(it) }
            }
        }
    }
}
