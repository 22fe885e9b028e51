/*
 * Makes a WebView share vertical touch drags and flings with a nested-scrolling parent through
 * NestedScrollingChildHelper. onTouchEvent tracks velocity and marks a drag vertical once it
 * passes the touch slop. From then on, each move goes through performMove: the parent pre-scrolls
 * first, then the WebView moves its own clamped scrollY, then the leftover goes to the parent. On
 * release, a fast enough velocity starts ViewFlinger, which repeats that same chain every
 * animation frame with the non-touch type. The gesture fields are shared by these handlers and
 * reset in onUpOrCancel.
 */
package io.belvinor.android.widget.webview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.ViewConfiguration
import android.view.animation.Interpolator
import android.webkit.WebView
import android.widget.OverScroller
import androidx.core.view.NestedScrollingChild3
import androidx.core.view.NestedScrollingChildHelper
import androidx.core.view.ViewCompat
import kotlin.math.abs

class NestedWebView @JvmOverloads constructor(
  context: Context, attributeSet: AttributeSet? = null, defStyle: Int = 0
) : WebView(context, attributeSet, defStyle), NestedScrollingChild3 {

  companion object {
    // Quintic ease-out used for flinging
    val sQuinticInterpolator = Interpolator { t ->
      (t - 1.0f).let { it * it * it * it * it } + 1.0f
    }
  }

  private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  private val consumedArray = IntArray(2)
  private val windowArray = IntArray(2)
  private val nestedHelper = NestedScrollingChildHelper(this).apply {
    isNestedScrollingEnabled = true
  }

  private val minVelocity by lazy { ViewConfiguration.get(context).scaledMinimumFlingVelocity.toFloat() }
  private val maxVelocity by lazy { ViewConfiguration.get(context).scaledMaximumFlingVelocity.toFloat() }

  private var velocityTracker: VelocityTracker? = null
  private fun ensureVelocityTracker(): VelocityTracker =
    velocityTracker ?: VelocityTracker.obtain().apply { velocityTracker = this }

  private fun releaseVelocityTracker() {
    velocityTracker?.apply {
      recycle()
      velocityTracker = null
    }
  }

  private var lastY: Float = 0f
  private var downX: Float = 0f
  private var isHoriMoving = false
  private var isVertMoving = false
  /**
   * Sums how far the parent moved this view in the window during the gesture, so velocity is
   * measured as if the view had stayed put.
   */
  private var windowOffsetY: Int = 0

  override fun onTouchEvent(event: MotionEvent): Boolean {
    ensureVelocityTracker()

    if (event.actionMasked == MotionEvent.ACTION_DOWN) {
      windowOffsetY = 0
    }
    // Track velocity in window-independent coordinates
    with(MotionEvent.obtain(event)) {
      // A copy is shifted so the caller's event keeps its local coordinates for the handling
      // below.
      offsetLocation(0f, windowOffsetY.toFloat())
      velocityTracker?.addMovement(this)
      recycle()
    }

    when (event.actionMasked) {
      MotionEvent.ACTION_DOWN -> {
        lastY = event.y
        downX = event.x
        stopNonTouchScroll()
        startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH)
        dispatchSuperEv(event)
      }
      MotionEvent.ACTION_MOVE -> {
        // performMove rewrites lastY, so the previous value is kept for the horizontal
        // pass-through.
        val lastYBeforeChange = lastY
        // Dragging the finger down 30px gives offsetY 30, which becomes a scroll delta of -30,
        // moving content toward its top.
        val offsetY = event.y - lastY
        if (!isVertMoving && abs(offsetY) > touchSlop) {
          isVertMoving = true
          // Vertical scrolling is handled here, so cancel the WebView's own gesture
          dispatchSuperEv(event) { action = MotionEvent.ACTION_CANCEL }
        }
        if (!isHoriMoving && abs(event.x - downX) > touchSlop) {
          isHoriMoving = true
        }
        if (isVertMoving) performMove(-offsetY.toInt(), event)
        if (!isVertMoving) dispatchSuperEv(event)
        else if (isHoriMoving) dispatchSuperEv(event) { offsetLocation(0f, lastYBeforeChange - this.y) }
      }
      MotionEvent.ACTION_CANCEL -> {
        if (!isVertMoving) dispatchSuperEv(event)
        onUpOrCancel()
      }
      MotionEvent.ACTION_UP -> {
        velocityTracker?.apply {
          // Units of 1000 give pixels per second, capped by maxVelocity; the sign is flipped to
          // match scroll direction.
          computeCurrentVelocity(1000, maxVelocity)
          val velocity = -yVelocity
          if (abs(velocity) > minVelocity) {
            performNonTouchMove(velocity.coerceIn(-maxVelocity, maxVelocity))
          }
        }
        if (!isVertMoving) dispatchSuperEv(event)
        onUpOrCancel()
      }
    }
    // Every event is consumed here, so ancestors never handle these touches themselves.
    return true
  }

  private fun stopNonTouchScroll() {
    stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
    flinger.stop()
  }

  /**
   * Works on a copy, so config can change the action or location without affecting the caller's
   * event.
   */
  private fun dispatchSuperEv(ev: MotionEvent, config: MotionEvent.() -> Unit = {}) {
    with(MotionEvent.obtain(ev)) {
      config()
      super.onTouchEvent(this)
      recycle()
    }
  }

  private fun performNonTouchMove(yVelocity: Float) {
    startNestedScroll(ViewCompat.SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_NON_TOUCH)
    flinger.fling(yVelocity.toInt())
  }

  /**
   * Example: deltaY 50, parent pre-consumes 20, leaving 30; with only 10 px of content left, the
   * WebView takes 10 and the parent is offered 20 as unconsumed. Window shifts are subtracted from
   * touchY so the next delta is measured in the view's moved frame.
   */
  private fun performMove(deltaY: Int, event: MotionEvent) {
    consumedArray.fill(0)
    windowArray.fill(0)
    val eventY = event.y
    dispatchNestedPreScroll(0, deltaY, consumedArray, windowArray, ViewCompat.TYPE_TOUCH)
    var dY = deltaY
    var touchY = eventY - windowArray[1]
    windowOffsetY += windowArray[1]
    dY -= consumedArray[1]
    var consumedY = consumedArray[1]

    if (dY != 0) {
      val webViewDeltaY = scrollInternal(dY.toFloat())
      consumedY += webViewDeltaY.toInt()
      val windowDy = dY - webViewDeltaY
      windowArray.fill(0)
      dispatchNestedScroll(
          0, consumedY, 0, windowDy.toInt(), windowArray, ViewCompat.TYPE_TOUCH
      )
      touchY -= windowArray[1]
      windowOffsetY += windowArray[1]
    }
    this.lastY = touchY
  }

  /**
   * Clamps the delta to [-offset, range-offset]. With range 1000, offset 950 and dy 80, this
   * scrolls 50 and returns 50.
   */
  private fun scrollInternal(dy: Float): Float {
    val scrollY = computeVerticalScrollOffset()
    val scrollRange = computeVerticalScrollRange() - computeVerticalScrollExtent()
    val maxScrollY = scrollRange - scrollY
    val minScrollY = 0 - scrollY

    val realDy = dy.let {
      if (it > maxScrollY) maxScrollY.toFloat() else if (it < minScrollY) minScrollY.toFloat() else it
    }

    this.scrollY += realDy.toInt()
    return realDy
  }

  private fun onUpOrCancel() {
    lastY = 0f
    isVertMoving = false
    isHoriMoving = false
    stopNestedScroll(ViewCompat.TYPE_TOUCH)
    releaseVelocityTracker()
  }

  /**
   * The scroller starts at 0 with unbounded limits, so currY is a running distance; each frame
   * uses its difference from lastY as the delta.
   */
  inner class ViewFlinger : Runnable {

    private val overScroller = OverScroller(context, sQuinticInterpolator)
    private var lastY = 0

    override fun run() {
      if (!overScroller.computeScrollOffset()) return
      val currY = overScroller.currY
      var dY = currY - lastY
      lastY = currY

      var consumedY = 0

      consumedArray.fill(0)
      // Same order as performMove: parent pre-scroll, own scroll, then leftover to the parent,
      // with the non-touch type.
      dispatchNestedPreScroll(0, dY, consumedArray, null, ViewCompat.TYPE_NON_TOUCH)
      consumedY += consumedArray[1]
      dY -= consumedArray[1]
      if (dY != 0) {
        val webConsumedY = scrollInternal(dY.toFloat())

        consumedY += webConsumedY.toInt()
        dY -= webConsumedY.toInt()

        if (dY != 0) {
          consumedArray.fill(0)
          dispatchNestedScroll(
              0, consumedY, 0, dY, null, ViewCompat.TYPE_NON_TOUCH, consumedArray
          )
          dY -= consumedArray[1]
        }
      }

      // Stop once finished, when scroll is left unconsumed, or at the final position
      val shouldStop = (overScroller.run { isFinished || dY != 0 || finalY == currY })
      if (shouldStop) {
        stopNestedScroll(ViewCompat.TYPE_NON_TOUCH)
      } else {
        internalPostOnAnimation()
      }
    }

    fun fling(yVel: Int) {
      // Resets the running position so the first frame's delta is measured from the new fling's
      // start.
      lastY = 0
      overScroller.fling(
          0, 0, 0, yVel, Int.MIN_VALUE, Int.MAX_VALUE, Int.MIN_VALUE, Int.MAX_VALUE
      )
      internalPostOnAnimation()
    }

    fun stop() {
      removeCallbacks(this)
      overScroller.abortAnimation()
    }

    private fun internalPostOnAnimation() {
      // Removing first keeps at most one pending frame callback.
      removeCallbacks(this)
      ViewCompat.postOnAnimation(this@NestedWebView, this)
    }
  }

  private val flinger = ViewFlinger()

  /**
   * Each nested-scroll call below is delegated unchanged to the helper, which tracks the active
   * parent per touch or non-touch type.
   */
  override fun startNestedScroll(axes: Int, type: Int): Boolean =
    nestedHelper.startNestedScroll(axes, type)

  override fun dispatchNestedPreScroll(
    dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int
  ) = nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type)

  override fun stopNestedScroll(type: Int) = nestedHelper.stopNestedScroll(type)

  override fun hasNestedScrollingParent(type: Int): Boolean =
    nestedHelper.hasNestedScrollingParent(type)

  override fun dispatchNestedScroll(
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    offsetInWindow: IntArray?,
    type: Int
  ) = nestedHelper.dispatchNestedScroll(
      dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type
  )

  override fun dispatchNestedScroll(
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    offsetInWindow: IntArray?,
    type: Int,
    consumed: IntArray
  ) = nestedHelper.dispatchNestedScroll(
      dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed
  )

  /**
   * Float.MAX_VALUE becomes Int.MAX_VALUE in fling, bypassing the maxVelocity cap. The fling runs
   * until content and parent stop consuming.
   */
  fun scrollToBottom() {
    performNonTouchMove(Float.MAX_VALUE)
  }
}
