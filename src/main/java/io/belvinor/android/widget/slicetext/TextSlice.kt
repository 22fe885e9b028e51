package io.belvinor.android.widget.slicetext

import io.belvinor.android.widget.slicetext.span.SliceSpan

/**
 * One piece of a SliceTextView's text: [str] with its [span] and any [extraSpans] over the same
 * range. SliceHelper cuts [str] in place when it ellipsizes, so it works on copies.
 */
data class TextSlice(
    var str: String,
    val span: SliceSpan? = null,
    val extraSpans: List<Any> = emptyList()
) {
    fun isValid(): Boolean = str.isNotEmpty()

    /** Whether there is text left to cut; spans like images may refuse to be cut. */
    fun canEllipsize(): Boolean = str.isNotEmpty() && (span?.canEllipsize() ?: true)

    fun ellipsizeAll() {
        str = ""
    }

    /** Keeps the first [offset] characters. */
    fun ellipsizeFrom(offset: Int) {
        str = str.substring(0, offset.coerceIn(0, str.length))
    }

    /** Drops the last character (a whole surrogate pair if it ends with one). */
    fun ellipsizeLast() {
        if (str.isEmpty()) return
        val cut = if (str.length >= 2 && Character.isLowSurrogate(str.last()) &&
            Character.isHighSurrogate(str[str.length - 2])) 2 else 1
        str = str.substring(0, str.length - cut)
    }

    fun append(text: String) {
        str += text
    }
}
