/*
 * Lets the single child keep drag gestures along the axis of the nearest ViewPager2 ancestor while
 * the child can still scroll that way. On every intercepted event it finds that pager and claims
 * the gesture on ACTION_DOWN. On ACTION_MOVE it then releases or keeps the gesture, and it never
 * intercepts events itself.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

class NestedScrollableHost @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?
) : FrameLayout(context, attrs) {

  val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
  var downX = 0f
  var downY = 0f

  // Child is the view where dispatching touch events down to.
  @Suppress("MemberVisibilityCanBePrivate")
  private val child: View?
    get() = if (childCount > 0) getChildAt(0) else null

  private fun getParentViewPager(): ViewPager2? {
    var view: View? = parent as? View
    while (view != null && view !is ViewPager2) {
      view = view.parent as? View
    }

    return view
  }

  // canScroll checks if the child can scroll in a particular
  // direction. Direction constants are ViewPager2.ORIENTATION_HORIZONTAL or
  // ViewPager2.ORIENTATION_VERTICAL.
  fun canScroll(delta: Float, direction: Int): Boolean {
    // The scroll direction is the opposite sign of the finger delta, so a delta of +12 checks
    // whether the child can scroll toward the start (−1).
    val horizontal = -sign(delta).toInt()
    return when (direction) {
      ViewPager2.ORIENTATION_HORIZONTAL -> child?.canScrollHorizontally(horizontal)
      ViewPager2.ORIENTATION_VERTICAL -> child?.canScrollVertically(horizontal)
      else -> throw IllegalArgumentException()
    } ?: false
  }

  @Suppress("NestedBlockDepth")
  override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
    handleInterceptTouchEvent(e)
    return super.onInterceptTouchEvent(e)
  }

  private fun handleInterceptTouchEvent(e: MotionEvent) {
    val parentViewPager = getParentViewPager() ?: return
    val orientation = parentViewPager.orientation
    // 子视图在 ViewPager 方向上无法滚动时不处理
    if (!canScroll(-1f, orientation) && !canScroll(1f, orientation)) return

    if (e.action == MotionEvent.ACTION_DOWN) {
      downX = e.x
      downY = e.y
      // The request travels up through every ancestor, so the pager cannot take the gesture until
      // it is released.
      parent.requestDisallowInterceptTouchEvent(true)
      return
    }
    if (e.action == MotionEvent.ACTION_MOVE) {
      val dx = e.x - downX
      val dy = e.y - downY
      val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

      // 沿 ViewPager 方向的位移按一半计算
      val scaledDx = dx.absoluteValue * if (isVpHorizontal) 0.5f else 1f
      // Example with a horizontal pager and touchSlop 8: dx 20 and dy 12 scale to 10 and 12, which
      // reads as a vertical gesture and is released. dx 40 and dy 12 scale to 20 and 12, which is
      // kept if the child can scroll that way.
      val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else 0.5f

      if (scaledDx > touchSlop || scaledDy > touchSlop) {
        if (isVpHorizontal == (scaledDy > scaledDx)) {
          // 手势与 ViewPager 方向垂直，交还父级处理
          parent.requestDisallowInterceptTouchEvent(false)
          return
        }

        if (canScroll(if (isVpHorizontal) dx else dy, orientation)) {
          // 判断当前内容是否可以往滑动方向滑动
          parent.requestDisallowInterceptTouchEvent(true)
        } else {
          parent.requestDisallowInterceptTouchEvent(false)
        }
      }
    }
  }
}
