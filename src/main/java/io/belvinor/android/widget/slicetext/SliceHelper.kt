/*
 * Builds styled text from a list of TextSlice and keeps the TextView's text in step with the
 * stored slices, trimming it to maxLines. setSlices and addSlices store the list and call update.
 * update does nothing until a layout change has recorded a nonzero width, and each later width
 * change runs it again. When the text overflows, it is cut at the start of the line after
 * maxLines, then ellipsizeLast is called from the last slice backwards until the text fits with
 * room for an ellipsis. Each fit check builds a new spannable and StaticLayout.
 */
package io.belvinor.android.widget.slicetext

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.ViewGroup
import android.widget.TextView
import io.belvinor.android.sdk.ktx.collection.contentEquals
import io.belvinor.android.sdk.ktx.collection.replace
import io.belvinor.android.sdk.ktx.view.createStaticLayout
import io.belvinor.android.widget.slicetext.span.SliceSpan

class SliceHelper(private val textView: TextView) {

    companion object {

        const val IMAGE_STR = "\ufeff"

        private const val ELLIPSIS_STR = "…"

        /**
         * Appends each valid slice's str in order and sets its span, that span's delegateSpan and
         * all extraSpans over exactly that slice's range. Slices failing isValid are dropped, so
         * they take up no offsets. For example, "ab" then "cde" give ranges 0..2 and 2..5.
         */
        fun List<TextSlice>.toSpannable(): SpannableStringBuilder {
            val spannable = SpannableStringBuilder()
            filter { it.isValid() }
                .forEach {
                    val start = spannable.length
                    spannable.append(it.str)
                    it.span?.let { span ->
                        spannable.setSpan(span, start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        span.delegateSpan()?.let { delegateSpan ->
                            spannable.setSpan(
                                delegateSpan,
                                start,
                                spannable.length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    }
                    for (span in it.extraSpans) {
                        spannable.setSpan(span, start, spannable.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                    }
                }
            return spannable
        }

        /**
         * Makes one slice per SliceSpan, in getSpans order, with the spanned substring as str;
         * text outside every SliceSpan is lost. With spans 0..5 then 2..4, the second is skipped
         * because 2 < 5. Text that is not Spannable becomes one slice with no span.
         */
        fun CharSequence.toSlices(): List<TextSlice> {
            val text = this
            return if (text is Spannable) {
                val spans = text.getSpans(0, text.length, SliceSpan::class.java)
                val sliceList = mutableListOf<TextSlice>()
                // end offsets of the spans already taken, used to skip nested spans
                val startIndices = mutableSetOf<Int>()
                for (sliceSpan in spans) {
                    val startIndex = text.getSpanStart(sliceSpan)
                    if (!startIndices.any { startIndex < it }) {
                        val endIndex = text.getSpanEnd(sliceSpan)
                        startIndices.add(endIndex)
                        sliceList.add(
                            TextSlice(
                                str = text.subSequence(startIndex, endIndex).toString(),
                                span = sliceSpan
                            )
                        )
                    }
                }
                sliceList
            } else {
                listOf(TextSlice(str = text.toString()))
            }
        }
    }

    private var slices: MutableList<TextSlice> = mutableListOf()

    fun setSlices(slices: List<TextSlice>) {
        // Equal content returns early, so neither the text nor the layout is touched. A
        // wrap_content width is requested again because SliceTextView measures its width from
        // these slices.
        if (!this.slices.contentEquals(slices)) {
            this.slices.replace(slices)
            update()
            textView.layoutParams?.let {
                if (it.width == ViewGroup.LayoutParams.WRAP_CONTENT) {
                    textView.requestLayout()
                }
            }
        }
    }

    /**
     * Stays zero until the first layout, and update is a no-op while it is zero.
     */
    private var lastWidth = 0

    init {
        textView.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (lastWidth != v.width) {
                lastWidth = v.width
                // update runs after the current layout callback returns, not inside it.
                v.post(object : Runnable {
                    override fun run() {
                        update()
                    }
                })
            }
        }
    }

    fun addSlices(slices: List<TextSlice>) {
        setSlices(this.slices + slices)
    }

    fun getDesiredWidth(provideWidth: Int): Int {
        var desiredWidth = 0.0f
        if (slices.isNotEmpty()) {
            val spannable = slices.toSpannable()
            val layout = textView.createStaticLayout(spannable, provideWidth)
            desiredWidth = layout.getLineWidth(0)
        }

        return desiredWidth.toInt()
    }

    private fun update() {
        if (lastWidth > 0 && slices.isNotEmpty()) {
            updateText(slices)
        }
    }

    private fun updateText(slices: List<TextSlice>) {
        val maxLines = textView.maxLines
        // With a negative maxLines the full text is set without building a layout.
        if (maxLines < 0) {
            textView.text = slices.toSpannable()
        } else {
            val spannable = slices.toSpannable()
            val layout = textView.createStaticLayout(spannable)
            if (layout.lineCount <= maxLines) {
                textView.text = spannable
            } else {
                // Offset where the first line past the limit begins; maxLines 2 gives the start of
                // the third line.
                val end = layout.getLineStart(maxLines)
                val subSlices = getSlices(slices, end, spannable.length)
                // If any slice touching the overflow fails canEllipsize, the full untrimmed text
                // is set.
                if (!subSlices.all { it.canEllipsize() }) {
                    textView.text = spannable
                } else {
                    // Trimming works on copies, not on the objects in the stored list.
                    ellipsize(slices.map { it.copy() }, end)
                }
            }
        }
    }

    /**
     * Keeps slices whose range overlaps startOffset..endOffset, with both ends inclusive; with
     * ranges 0..4 and 4..9 and startOffset 4, both are kept.
     */
    private fun getSlices(
        slices: List<TextSlice>,
        startOffset: Int,
        endOffset: Int
    ): List<TextSlice> {
        val results = mutableListOf<TextSlice>()
        var start = 0
        for (slice in slices) {
            val end = start + slice.str.length
            if (endOffset >= start && startOffset <= end) {
                results.add(slice)
            }
            start = end
        }
        return results
    }

    private fun ellipsize(slices: List<TextSlice>, invalidStartOffset: Int) {
        ellipsizeByLine(slices, invalidStartOffset)
        ellipsizeByWord(slices)
        textView.text = slices.toSpannable()
    }

    /**
     * Calls ellipsizeFrom on the slice holding the offset, passing the offset relative to that
     * slice, then ellipsizeAll on every later slice. With two slices of length 5 and offset 7, the
     * second slice gets ellipsizeFrom(2).
     */
    private fun ellipsizeByLine(slices: List<TextSlice>, ellipsizeOffset: Int) {
        var selected = false

        var start = 0
        for (slice in slices) {
            if (selected) {
                slice.ellipsizeAll()
            } else {
                val end = start + slice.str.length
                if (ellipsizeOffset in start..end) {
                    selected = true
                    slice.ellipsizeFrom(ellipsizeOffset - start)
                } else {
                    start = end
                }
            }
        }
    }

    /**
     * Stops at the first state that passes isLinesValid and appends the ellipsis to that slice. If
     * no state passes, no ellipsis is added.
     */
    private fun ellipsizeByWord(slices: List<TextSlice>) {
        if (!isLinesValid(slices)) {
            for (slice in slices.asReversed()) {
                var result = false
                while (slice.canEllipsize()) {
                    slice.ellipsizeLast()
                    if (isLinesValid(slices)) {
                        slice.append(ELLIPSIS_STR)
                        result = true
                        break
                    }
                }
                if (result) {
                    break
                }
            }
        }
    }

    /**
     * Passes only if the text fits in maxLines and the free width on the last line is greater than
     * the width of the ellipsis.
     */
    private fun isLinesValid(slices: List<TextSlice>): Boolean {
        val maxLines = textView.maxLines
        if (maxLines < 0) {
            return true
        }

        val spannable = slices.toSpannable()
        val layout = textView.createStaticLayout(spannable)
        return layout.lineCount <= textView.maxLines
                && textView.paint.measureText(ELLIPSIS_STR) <
                layout.width - layout.getLineWidth(layout.lineCount - 1)
    }
}
