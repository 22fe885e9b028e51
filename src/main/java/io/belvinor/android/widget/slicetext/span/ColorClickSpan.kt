/*
 * A coloured text span that can take a click, built from a Param block. The press colour is
 * derived from the text colour, and setBgColor feeds updateDrawState through bgColor.
 */
package io.belvinor.android.widget.slicetext.span

import android.graphics.Color
import android.text.TextPaint
import android.view.View
import androidx.annotation.ColorInt

open class ColorClickSpan(paramConfig: Param.() -> Unit) : BaseClickableSpan() {

  /**
   * The config block runs first, then checkValid throws IllegalArgumentException if no color was
   * set, so the color!! below cannot fail.
   */
  private val param: Param = Param().apply { paramConfig.invoke(this) }.apply { checkValid() }

  private val color: Int = param.color!!
  private var bgColor: Int = Color.TRANSPARENT

  /**
   * Without a clickBlock the span still colours text but reports that it cannot take clicks.
   */
  override fun canConsumeClick(): Boolean = param.clickBlock != null

  @ColorInt
  override fun pressBgColor(): Int {
    // Alpha is (255 * 0.2f).toInt() = 51 on the text colour's RGB; for example, red text gives a
    // faint red press background.
    return Color.argb(
      (255 * 0.2f).toInt(),
      Color.red(color),
      Color.green(color),
      Color.blue(color)
    )
  }

  override fun updateDrawState(ds: TextPaint) {
    ds.color = color
    ds.isUnderlineText = param.showUnderline
    ds.bgColor = bgColor
  }

  override fun onSpanClick(widget: View) {
    param.clickBlock?.invoke(widget)
  }

  /**
   * The stored colour only shows after a redraw, which is why the view is invalidated.
   */
  override fun setBgColor(v: View, color: Int) {
    bgColor = color
    v.invalidate()
  }

  override fun canEllipsize(): Boolean = param.canEllipsize

  class Param {
    @ColorInt
    var color: Int? = null
    var clickBlock: ((widget: View) -> Unit)? = null
    var showUnderline = false
    var canEllipsize = true

    internal fun checkValid() {
      if (color == null) throw IllegalArgumentException("Please set color for ColorClickSpan")
    }
  }
}
