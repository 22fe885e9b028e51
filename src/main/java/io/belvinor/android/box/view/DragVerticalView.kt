/*
 * A FrameLayout that takes a gesture away from its children once the finger moves past the touch
 * slop on either axis. After that, it reports each vertical step to updateViewLayout. The caller
 * decides what to move. Raw screen coordinates are used, so moving this view does not distort the
 * deltas.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.FrameLayout
import app.prefs2.AppUtils.logInfo
import kotlin.math.abs

class DragVerticalView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet) :
  FrameLayout(context, attributeSet) {

  /**
   * Set to the down point in onInterceptTouchEvent, then reused in onTouchEvent as the previous
   * move's y.
   */
  private var mLastRawY: Int = 0
  private var mDownRawY: Int = 0
  private var mLastRawX: Int = 0
  private var mDownRawX: Int = 0
  private val mViewConfiguration = ViewConfiguration.get(context)

  /**
   * Receives the vertical step in pixels since the previous event. Positive means the finger moved
   * down.
   */
  var updateViewLayout: ((Int) -> Unit)? = null

  override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
    var intercept = false
    when (ev.action) {
      MotionEvent.ACTION_DOWN -> {
        mLastRawX = ev.rawX.toInt()
        mLastRawY = ev.rawY.toInt()
        mDownRawX = mLastRawX
        mDownRawY = mLastRawY
      }
      MotionEvent.ACTION_MOVE -> {
        val currX: Int = ev.rawX.toInt()
        val currY: Int = ev.rawY.toInt()
        // Distance is measured from the down point, not from the last event.
        val distX = abs(currX - mDownRawX)
        val distY = abs(currY - mDownRawY)
        mLastRawX = currX
        mLastRawY = currY
        // Compared against the down point, not per event; movement
        // on either axis past the touch slop takes the gesture from the children.
        if ((distY > mViewConfiguration.scaledTouchSlop) || (distX > mViewConfiguration.scaledTouchSlop)) {
          intercept = true
        }
      }
    }
    return intercept
  }

  /**
   * After interception, the next event arrives here, with mDownRawY still holding the down point.
   * Returning false for DOWN means that when no child takes the gesture, no later events of it
   * reach this view.
   */
  override fun onTouchEvent(motionEvent: MotionEvent): Boolean {
    when (motionEvent.action) {
      MotionEvent.ACTION_DOWN -> {
        mDownRawY = motionEvent.rawY.toInt()
        logInfo {
          "begin DownRawY=$mDownRawY"
        }
      }
      MotionEvent.ACTION_MOVE -> {
        motionEvent.rawX
        val y = motionEvent.rawY.toInt()
        logInfo {
          "Move DownRawY=$y"
        }
        // Example: down at 500 and a move to 520 gives 20, then mDownRawY becomes 520. A move to
        // 515 next gives -5.
        val distance = y - mDownRawY
        mDownRawY = y
        logInfo {
          "Distance=$distance"
        }
        updateViewLayout?.invoke(distance)
        return true
      }
    }
    return false
  }
}
