/*
 * Holds one span's text and its styling options. applySpan covers offsets 0 to text.length with
 * SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge is not styled.
 */
package app.spans

import android.text.SpannableString
import android.text.Spanned
import android.text.style.CharacterStyle
import android.view.View

// Конфигурация для отдельного спеннера
class SpanConfig(val text: String) {
    var start: Int? = null
    var end: Int? = null
    var bold: Boolean = false
    var underlined = false
    var clickHandler: ((View) -> Unit)? = null

    fun applySpan(styledText: SpannableString, span: CharacterStyle) {
        styledText.setSpan(span, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
