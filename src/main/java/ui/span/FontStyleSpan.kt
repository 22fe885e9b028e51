/*
 * Sets the span's typeface on the paint for both drawing and measuring. Bold or italic that the
 * old typeface had but the new one lacks is simulated on the paint.
 */
package ui.span

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontStyleSpan : MetricAffectingSpan() {
    val typeface: Typeface = Typeface.DEFAULT
    fun applyStyle(paint: TextPaint) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL

        // These are the bits set in the old style but not the new; for example, old BOLD_ITALIC
        // (3) with new NORMAL (0) gives 3, so both simulations apply.
        val fakeStyle = oldStyle and typeface.style.inv()

        if (fakeStyle and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }

        if (fakeStyle and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }

        paint.typeface = typeface
    }

    override fun updateDrawState(tp: TextPaint) {
        applyStyle(tp)
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        applyStyle(textPaint)
    }
}
