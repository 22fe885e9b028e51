package io.belvinor.android.widget.slicetext.ext

import android.view.View
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import io.belvinor.android.widget.slicetext.SliceTextView
import io.belvinor.android.widget.slicetext.TextSlice
import io.belvinor.android.widget.slicetext.span.ColorClickSpan

/** Builds the slices of a SliceTextView in order: plain text and coloured (clickable) text. */
class SlicesBuilder(private val textView: SliceTextView) {
    internal val slices = mutableListOf<TextSlice>()

    fun add(str: String) {
        slices.add(TextSlice(str = str))
    }

    /** Text in the colour [colorRes]; a tap on it runs [clickBlock]. */
    fun addColorRes(str: String, @ColorRes colorRes: Int, clickBlock: ((widget: View) -> Unit)? = null) {
        val color = ContextCompat.getColor(textView.context, colorRes)
        slices.add(TextSlice(str = str, span = ColorClickSpan {
            this.color = color
            this.clickBlock = clickBlock
        }))
    }
}

fun SliceTextView.setSlices(block: SlicesBuilder.() -> Unit) {
    setSlices(SlicesBuilder(this).apply(block).slices)
}
