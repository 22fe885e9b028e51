/*
 * Lets a CoordinatorLayout work inside another nested scrolling parent. It is a nested scrolling
 * parent for its own children and, through a NestedScrollingChildHelper, a nested scrolling child
 * of the outer parent. When an inner child starts a nested scroll, the outer parent is started
 * too. Each pre-scroll is shared in order: outer parent, then its own Behaviors, then the outer
 * parent again. Distance left over after a scroll is offered outward before the Behaviors see it,
 * and scrollState records which phase is dispatching.
 */
package io.belvinor.android.widget.nestedcoordinator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.NestedScrollingChild2
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * 可作为嵌套滑动子 View 的 CoordinatorLayout。
 * 在自身 Behavior 消费预滑动前后，分别把剩余的滑动距离交给外层嵌套滑动父 View 处理，
 * 并通过 [scrollState] 标记当前所处的阶段。
 */
class NestedCoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : CoordinatorLayout(context, attrs, defStyleAttr), NestedScrollingChild2 {

    companion object {
        /**
         * scrollState starts at this value and changes to one of the three public values once a
         * dispatch runs. Code reached during a dispatch, such as the outer parent, can read it to
         * tell which phase is calling.
         */
        private const val SCROLL_STATE_INVALID = 0
        const val SCROLL_STATE_BEFORE_PRE = 1
        const val SCROLL_STATE_AFTER_PRE = 2
        const val SCROLL_STATE_NON_PRE = 3
    }

    private val nestedHelper = NestedScrollingChildHelper(this)
    /**
     * Reused by every dispatch and cleared before each phase, so one phase's numbers never add
     * into the next sum.
     */
    private val tmpConsumed = IntArray(2)

    /**
     * Non-null only while onStopNestedScroll dispatches stopNestedScroll, so stopScroll reaches
     * the inner target only during that call.
     */
    private var nestedChildView: View? = null

    var scrollState = 0
    /**
     * Last vertical pre-fling velocity, truncated to Int, kept until the next fling.
     */
    private var velocityY = 0

    init {
        // Goes through the override below, which enables the helper.
        isNestedScrollingEnabled = true
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        nestedHelper.isNestedScrollingEnabled = enabled
    }

    override fun dispatchNestedScroll(
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedHelper.dispatchNestedScroll(
            dxConsumed,
            dyConsumed,
            dxUnconsumed,
            dyUnconsumed,
            offsetInWindow,
            type
        )
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        return nestedHelper.startNestedScroll(axes, type)
    }

    override fun dispatchNestedPreScroll(
        dx: Int,
        dy: Int,
        consumed: IntArray?,
        offsetInWindow: IntArray?,
        type: Int
    ): Boolean {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)
    }

    override fun stopNestedScroll(type: Int) {
        nestedHelper.stopNestedScroll(type)
    }

    override fun hasNestedScrollingParent(type: Int): Boolean {
        return nestedHelper.hasNestedScrollingParent(type)
    }

    override fun onNestedPreScroll(
        target: View,
        dx: Int,
        dy: Int,
        consumed: IntArray,
        type: Int
    ) {
        // Example: dy = 100; the outer parent takes 30 first, the Behaviors take 50 of the
        // remaining 70, and the outer parent takes the last 20, so consumed[1] reports 100.
        scrollState = SCROLL_STATE_BEFORE_PRE
        tmpConsumed.fill(0)
        dispatchNestedPreScroll(dx, dy, tmpConsumed, null, type)
        var totalConsumedX = 0 + tmpConsumed[0]
        var totalConsumedY = 0 + tmpConsumed[1]

        val dxRemain = dx - tmpConsumed[0]
        val dyRemain = dy - tmpConsumed[1]

        tmpConsumed.fill(0)
        super.onNestedPreScroll(target, dxRemain, dyRemain, tmpConsumed, type)
        totalConsumedX += tmpConsumed[0]
        totalConsumedY += tmpConsumed[1]
        val dxRemain0 = dxRemain - tmpConsumed[0]
        val dyRemain0 = dyRemain - tmpConsumed[1]

        scrollState = SCROLL_STATE_AFTER_PRE
        tmpConsumed.fill(0)
        dispatchNestedPreScroll(dxRemain0, dyRemain0, tmpConsumed, null, type)
        totalConsumedX += tmpConsumed[0]
        totalConsumedY += tmpConsumed[1]

        // Totals of all three phases overwrite whatever the caller put in consumed.
        consumed[0] = totalConsumedX
        consumed[1] = totalConsumedY
    }

    override fun onNestedScroll(
        target: View,
        dxConsumed: Int,
        dyConsumed: Int,
        dxUnconsumed: Int,
        dyUnconsumed: Int,
        type: Int,
        consumed: IntArray
    ) {
        val dxConsumed0: Int
        val dyConsumed0: Int
        // Unconsumed distance goes to the outer parent as a pre-scroll first; e.g. dyUnconsumed =
        // 40 with 15 taken outward reaches the Behaviors as dyConsumed + 15 and 25 unconsumed.
        if (dxUnconsumed != 0 || dyUnconsumed != 0) {
            tmpConsumed.fill(0)
            scrollState = SCROLL_STATE_NON_PRE
            dispatchNestedPreScroll(dxUnconsumed, dyUnconsumed, tmpConsumed, null, type)
            dxConsumed0 = tmpConsumed[0]
            dyConsumed0 = tmpConsumed[1]
        } else {
            dxConsumed0 = 0
            dyConsumed0 = 0
        }

        super.onNestedScroll(
            target,
            dxConsumed + dxConsumed0,
            dyConsumed + dyConsumed0,
            dxUnconsumed - dxConsumed0,
            dyUnconsumed - dyConsumed0,
            type,
            consumed
        )
    }

    override fun onNestedPreFling(target: View, velocityX: Float, velocityY: Float): Boolean {
        this.velocityY = velocityY.toInt()
        return super.onNestedPreFling(target, velocityX, velocityY)
    }

    override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
        // Started before the Behaviors are asked and kept regardless of their answer, so this
        // layout joins the scroll if either the outer parent or any of its Behaviors accepts it.
        val startedNestedScroll = startNestedScroll(axes, type)
        return super.onStartNestedScroll(child, target, axes, type) || startedNestedScroll
    }

    override fun onStopNestedScroll(target: View, type: Int) {
        super.onStopNestedScroll(target, type)
        nestedChildView = target
        stopNestedScroll(type)
        nestedChildView = null
    }

    /**
     * Stops the recorded target when it is a RecyclerView, then calls stopScroll on each direct
     * child that is a NestedAppBarLayout.
     */
    fun stopScroll() {
        if (nestedChildView != null) {
            (nestedChildView as? RecyclerView)?.stopScroll()
        }
        children.forEach {
            (it as? NestedAppBarLayout)?.stopScroll()
        }
    }

    fun curVelocityY(): Int {
        return velocityY
    }
}
