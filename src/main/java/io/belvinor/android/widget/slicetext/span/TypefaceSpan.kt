/*
 * Swaps a span's typeface for both measurement and drawing, and fakes any bold or italic that the
 * old paint had but the new typeface lacks, so the measured width matches the drawn text.
 */
package io.belvinor.android.widget.slicetext.span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

open class TypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan(), SliceSpan {
  override fun updateMeasureState(textPaint: TextPaint) {
    applyTypeface(textPaint)
  }

  override fun updateDrawState(tp: TextPaint) {
    applyTypeface(tp)
  }

  private fun applyTypeface(paint: Paint) {
    val oldStyle = paint.typeface?.style ?: 0
    // 新字体不具备的原有样式需要模拟
    val fakeStyle = oldStyle and typeface.style.inv()

    if (fakeStyle and Typeface.BOLD != 0) {
      paint.isFakeBoldText = true
    }

    if (fakeStyle and Typeface.ITALIC != 0) {
      // A negative skew slants glyphs to the right, imitating italic.
      paint.textSkewX = -0.25f
    }

    paint.typeface = typeface
  }
}
