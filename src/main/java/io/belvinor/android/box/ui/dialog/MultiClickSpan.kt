package io.belvinor.android.box.ui.dialog

import app.spans.SpanBuilder

/**
 * Adds each (text, colour) part to [builder] in order, in its colour, and makes every part
 * clickable: a click hands the part's text to [onClick], which picks the action by text.
 */
fun Array<Pair<String, Int>>.genMultiClickSpan(builder: SpanBuilder, onClick: (String) -> Unit) {
    for ((text, color) in this) {
        builder.addSpan(text) {
            end = color
            clickHandler = { onClick(text) }
        }
    }
}
