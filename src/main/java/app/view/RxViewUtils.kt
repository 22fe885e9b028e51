package app.view

import android.graphics.Typeface
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.widget.TextView
import app.spans.ClickSpan
import app.spans.SpanBuilder

object RxViewUtils {
    /**
     * Fills a SpanBuilder through the block and shows its spans, in order, as the view's text. Per
     * span: start is the text size in dp, end the text colour, then bold, underline and a click
     * handler (which makes the view's links clickable).
     */
    @JvmStatic
    fun setOnClick(view: TextView, block: (SpanBuilder) -> Any?) {
        val builder = SpanBuilder()
        block(builder)
        val text = SpannableStringBuilder()
        for (config in builder.spans) {
            val styled = SpannableString(config.text)
            config.start?.let { config.applySpan(styled, AbsoluteSizeSpan(it, true)) }
            config.end?.let { config.applySpan(styled, ForegroundColorSpan(it)) }
            if (config.bold) config.applySpan(styled, StyleSpan(Typeface.BOLD))
            if (config.underlined) config.applySpan(styled, UnderlineSpan())
            config.clickHandler?.let {
                config.applySpan(styled, ClickSpan(it))
                view.movementMethod = LinkMovementMethod.getInstance()
            }
            text.append(styled)
        }
        view.text = text
    }
}
