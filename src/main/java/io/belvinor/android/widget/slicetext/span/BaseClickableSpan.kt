/*
 * Base for clickable spans in this package: subclasses supply the press colour, background
 * handling and click action, while onClick filters out disabled and rapidly repeated clicks before
 * calling onSpanClick.
 */
package io.belvinor.android.widget.slicetext.span

import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorInt

abstract class BaseClickableSpan : ClickableSpan(), SliceSpan {

  var disableClick: Boolean = false

  /**
   * 是否能够响应点击
   */
  abstract fun canConsumeClick(): Boolean

  /**
   * 按中时的背景颜色
   */
  @ColorInt
  abstract fun pressBgColor(): Int

  abstract fun setBgColor(v: View, @ColorInt color: Int)

  abstract fun onSpanClick(widget: View)

  override fun canEllipsize(): Boolean = true

  /**
   * FastClickChecker keys on this span's hashCode, so a second click on the same span inside the
   * interval is dropped.
   */
  override fun onClick(widget: View) {
    if (!disableClick && !FastClickChecker.check(this)) {
      onSpanClick(widget)
    }
  }

  override fun delegateSpan(): Any? = null
}
