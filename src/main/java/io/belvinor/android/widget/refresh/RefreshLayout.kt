/*
 * Turns vertical nested scrolling from a child into a pull-down offset. Nested-scroll callbacks
 * move the RefreshHelper controller through numbered states and call its scrollBy. RefreshState's
 * changeOffset is registered as a controller callback, and onLayout places the second child at
 * RefreshState's offset. Releasing a touch drag either animates to the indicator height or back to
 * zero. Flings are swallowed in every state except 1.
 */
package io.belvinor.android.widget.refresh

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.NestedScrollingParent2
import androidx.core.view.NestedScrollingParentHelper
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.markread.callback.ReadStateCallback
import app.markread.callback.RefreshHelper
import app.markread.callback.RefreshState
import app.push.image.EnumOrdinal as StateOrdinals

class RefreshLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0), NestedScrollingParent2 {

  private var enableCallback: (() -> Boolean)? = null
  fun setEnableCallback(callback: () -> Boolean) {
    this.enableCallback = callback
  }

  @JvmField val controller = RefreshHelper(this)
  private val offsetHelper = RefreshState(this)

  private val parentHelper = NestedScrollingParentHelper(this)

  init {
    controller.callbacks += offsetHelper::changeOffset
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    val child = offsetHelper.refreshLayout.getChildAt(1) ?: return
    // offsetTopAndBottom takes a delta, so subtracting the current top puts the child exactly at
    // offset; for example, top 40 and offset 100 moves it by 60.
    child.offsetTopAndBottom(offsetHelper.offset - child.top)
  }

  override fun onStartNestedScroll(child: View, target: View, axes: Int, type: Int): Boolean {
    // Without an enable callback, every vertical nested scroll is accepted.
    return (enableCallback?.invoke() ?: true) && axes.and(View.SCROLL_AXIS_VERTICAL) > 0
  }

  override fun onNestedScrollAccepted(child: View, target: View, axes: Int, type: Int) {
    parentHelper.onNestedScrollAccepted(child, target, axes, type)
    when (type) {
      ViewCompat.TYPE_TOUCH -> {
        controller.run {
          animator?.cancel()
          animator = null
          // A touch while refreshing (state 4) keeps state 4.
          if (defaultState == 4) return@run
          // A drag that starts with content already pulled down (offset > 0) resumes in state 2;
          // otherwise it enters state 1.
          setDefaultState(if (offset > 0) 2 else 1)
        }
      }
    }
  }

  override fun onNestedPreScroll(
    target: View,
    dx: Int,
    dy: Int,
    consumed: IntArray,
    type: Int,
  ) {
    val helper = controller
    when (type) {
      ViewCompat.TYPE_TOUCH -> {
        // Only in state 2 does the pre-scroll pass dy to scrollBy and count its result as
        // consumed, so the child scrolls just the remainder.
        consumed[1] += helper.defaultState.takeIf { it == 2 }
          ?.let { helper.scrollBy(dy) } ?: 0
      }
      // 拦截滚动
      ViewCompat.TYPE_NON_TOUCH -> {
        if (helper.defaultState != 1) {
          // All fling distance is consumed and the RecyclerView is stopped, so the content does
          // not move during a fling.
          consumed[1] += dy
          (target as? RecyclerView)?.stopScroll()
        }
      }
      else -> return
    }
  }

  override fun onNestedScroll(
    target: View,
    dxConsumed: Int,
    dyConsumed: Int,
    dxUnconsumed: Int,
    dyUnconsumed: Int,
    type: Int,
  ) {
    if (type != ViewCompat.TYPE_TOUCH) return
    when (StateOrdinals.ordinal(controller.defaultState)) {
      // A negative dyUnconsumed is downward movement the child could not use, so it starts the
      // pull and switches to state 2.
      0 -> if (dyUnconsumed < 0) {
        controller.run {
          scrollBy(dyUnconsumed)
          setDefaultState(2)
        }
      }

      1 -> controller.scrollBy(dyUnconsumed)
    }
  }

  // 释放
  override fun onStopNestedScroll(target: View, type: Int) {
    parentHelper.onStopNestedScroll(target, type)
    when (type) {
      ViewCompat.TYPE_TOUCH -> {
        val helper = controller
        // 下拉后抬起
        when {
          helper.defaultState == 2 -> {
            // Offset 150 with totalHeight 120 gives state 3 and an animation to 120; offset 80, a
            // zero height or no indicator gives state 5 and an animation to 0.
            val maxOffset = helper.indicator?.totalHeight?.takeIf { it > 0 }?.takeIf {
              helper.offset >= it
            }?.also {
              helper.setDefaultState(3)
              helper.animateTo(it, ReadStateCallback(helper, 1))
            }
            if (maxOffset == null) {
              helper.setDefaultState(5)
              helper.animateTo(0, ReadStateCallback(helper, 0))
            }
          }
        }
      }
      ViewCompat.TYPE_NON_TOUCH -> (target as? RecyclerView)?.stopScroll()
      else -> return
    }
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    super.onSizeChanged(w, h, oldw, oldh)
    controller.maxOffset = h
  }
}
