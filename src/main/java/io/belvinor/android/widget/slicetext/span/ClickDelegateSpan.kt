/*
 * A clickable span that only forwards clicks to a lambda; image spans create one and expose it
 * through delegateSpan.
 */
package io.belvinor.android.widget.slicetext.span

import android.graphics.Color
import android.view.View

/**
 * 将点击代理到 [SliceSpan.delegateSpan]
 */
class ClickDelegateSpan(
  val spanWidth: Int, private val clickBlock: (widget: View) -> Unit
) : BaseClickableSpan() {

  override fun canConsumeClick(): Boolean = true

  override fun onSpanClick(widget: View) {
    clickBlock.invoke(widget)
  }

  /**
   * Transparent, so pressing shows no highlight; setBgColor is therefore left empty.
   */
  override fun pressBgColor(): Int = Color.TRANSPARENT

  override fun setBgColor(v: View, color: Int) {
  }
}
