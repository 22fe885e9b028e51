/*
 * Shows a single TextView inside a BubbleLayout with 10 dp of content padding. setupToBuilder
 * builds a Builder, lets the caller adjust it, applies the default bubble color and the caller's
 * bubble changes, and then styles the text. The same Builder is returned for the guide code to
 * use.
 */
package io.belvinor.android.widget.guideview.bubble

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.TextView
import androidx.annotation.ColorRes
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.color
import io.belvinor.android.widget.R
import io.belvinor.android.widget.guideview.guide.GuideBuilder

class SimpleTextBubbleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : BubbleLayout(context, attrs, defStyleAttr) {

    private val tvContent = TextView(context)

    fun setupToBuilder(content: String, block: (Builder.() -> Unit)? = null): Builder {
        val builder = Builder(content)
        block?.invoke(builder)
        // The default color is set before updateBubble runs, so the caller's block can replace it.
        setBubbleColor(context.color(R.color.widget_view_pic_color))
        builder.updateBubble(this)
        tvContent.run {
            text = content
            setTextSize(TypedValue.COMPLEX_UNIT_SP, builder.textSizeSp)
            setTextColor(context.color(builder.textColorRes))
        }
        return builder
    }

    /**
     * builder holding the text style and the bubble customization
     */
    class Builder(val content: String) : GuideBuilder() {
        var textSizeSp: Float = 14f
        @ColorRes var textColorRes = R.color.widget_white
        /**
         * The default is a no-op, which leaves the bubble with its attribute and default values.
         */
        var updateBubble: BubbleLayout.() -> Unit = {}
    }

    init {
        // The padding goes through updateBubblePadding so that the arrow and stroke space is added
        // on top of the 10 dp.
        addView(tvContent)
        val hPadding = context.dip(10)
        val vPadding = context.dip(10)
        updateBubblePadding(hPadding, vPadding, hPadding, vPadding)
    }
}
