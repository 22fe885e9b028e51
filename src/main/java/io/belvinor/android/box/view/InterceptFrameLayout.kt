package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * Intercepts every touch event so that children never receive them
 */
class InterceptFrameLayout @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
  /**
   * Returning true even for ACTION_DOWN routes the whole gesture to this view's onTouchEvent.
   */
  override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
    return true
  }
}
