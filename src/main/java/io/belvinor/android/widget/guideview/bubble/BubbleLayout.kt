/*
 * Draws a rounded bubble with an arrow behind the children of a FrameLayout and reserves padding
 * so the children sit clear of the arrow and border. Sizes, colors and the arrow placement come
 * from XML attributes in init and can later be changed through the setters. Arrow and stroke
 * changes first take their old share out of the padding and then add the new share back. Each
 * layout pass rebuilds the Bubble shape from the current size and settings, and dispatchDraw
 * paints that shape before the children.
 */
package io.belvinor.android.widget.guideview.bubble

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.ColorInt
import io.belvinor.android.sdk.ktx.content.dipF
import io.belvinor.android.sdk.ktx.content.useAttrs
import io.belvinor.android.widget.R

/**
 * Base Bubble Layout for layout bubble on view
 */
open class BubbleLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null until the first onLayout, so dispatchDraw draws no background before then.
     */
    private var bubble: Bubble? = null

    /**
     * arrow direction
     */
    var arrowDirection: ArrowDirection = ArrowDirection.TOP
        private set

    /**
     * arrow width
     */
    var arrowWidth = context.dipF(12f)
        private set

    /**
     * default rect corner radius
     */
    var cornerRadius = context.dipF(8f)
        private set

    /**
     * arrow height
     */
    var arrowHeight = context.dipF(6f)
        private set

    /**
     * arrow start position
     */
    var arrowPosition = context.dipF(12f)
        private set

    /**
     * bubble background color
     */
    var bubbleColor = Color.WHITE
        private set

    /**
     * bubble border size
     */
    var strokeWidth: Float = -1f
        /**
         * A non-positive width means no border, and updatePadding then reserves no stroke space.
         */
        private set

    /**
     * bubble border color
     */
    var strokeColor = Color.GRAY
        private set

    /**
     * arrow is rtl
     */
    var arrowRtl = false
        private set

    /**
     * temp just limit arrow position
     */
    private var tempArrowPosition = arrowPosition

    /**
     * Distance from the start edge to the middle of the arrow, for example 12 + 12 / 2 = 18 with
     * the defaults; computeOffset uses it to line the arrow up with an anchor.
     */
    val arrowDistance: Float
        get() = arrowPosition + arrowWidth / 2

    /**
     * The shape depends on width and height, so it is rebuilt only after the super class has laid
     * out the view and its size is known.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        initDrawable()
    }

    override fun dispatchDraw(canvas: Canvas) {
        /* draw the bubble before the children so it stays behind them */
        bubble?.draw(canvas)
        // Children are drawn after the bubble so they stay on top of it.
        super.dispatchDraw(canvas)
    }

    /**
     * With isReset false, the arrow size is added on the arrow's side and the stroke width on
     * every side; with isReset true, those same amounts are taken away. A reset must run with the
     * same arrow and stroke values that were used when they were added.
     */
    private fun updatePadding(isReset: Boolean) {
        var left = paddingLeft
        var right = paddingRight
        var top = paddingTop
        var bottom = paddingBottom

        when (arrowDirection) {
            ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER ->
                left = buildPadding(isReset, left, arrowWidth.toInt())
            ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER ->
                right = buildPadding(isReset, right, arrowWidth.toInt())
            ArrowDirection.TOP, ArrowDirection.TOP_CENTER ->
                top = buildPadding(isReset, top, arrowHeight.toInt())
            ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER ->
                bottom = buildPadding(isReset, bottom, arrowHeight.toInt())
            else -> {
            }
        }
        // The border runs all around the bubble, so all four sides grow; for example a stroke of
        // 2.7 adds 2 px each after toInt.
        if (strokeWidth > 0) {
            left = buildPadding(isReset, left, strokeWidth.toInt())
            right = buildPadding(isReset, right, strokeWidth.toInt())
            top = buildPadding(isReset, top, strokeWidth.toInt())
            bottom = buildPadding(isReset, bottom, strokeWidth.toInt())
        }
        setPadding(left, top, right, bottom)
    }

    private fun initDrawable() {
        val rect = Rect(0, 0, width, height)
        val rectF = RectF(rect)

        when (arrowDirection) {
            // Centres the arrow on the matching edge; for example a height of 100 and an
            // arrowHeight of 6 give a position of 100 / 2 - 3 = 47.
            ArrowDirection.LEFT_CENTER, ArrowDirection.RIGHT_CENTER -> arrowPosition = (height / 2 - arrowHeight / 2)
            ArrowDirection.TOP_CENTER, ArrowDirection.BOTTOM_CENTER -> arrowPosition = (width / 2 - arrowWidth / 2)
            // RTL measures from the far end. It starts from tempArrowPosition because
            // arrowPosition may already have been overwritten by an earlier pass; for example a
            // height of 200, a temp value of 12 and an arrowWidth of 12 give 176.
            ArrowDirection.LEFT, ArrowDirection.RIGHT -> {
                if (arrowRtl)
                    arrowPosition = (height - tempArrowPosition - arrowWidth)
            }
            ArrowDirection.TOP, ArrowDirection.BOTTOM -> {
                if (arrowRtl)
                    arrowPosition = (width - tempArrowPosition - arrowWidth)
            }
            else -> {
            }
        }
        bubble = Bubble(rectF, arrowWidth, cornerRadius, arrowHeight, arrowPosition, strokeWidth, strokeColor, bubbleColor, arrowDirection)
    }

    /*Set args*/

    fun setArrow(width: Float? = null, height: Float? = null, direction: ArrowDirection? = null) {
        // The old arrow share comes out of the padding before the new width, height or direction
        // is stored, so the padding never keeps a stale arrow size.
        updatePadding(true)
        if (width != null) this.arrowWidth = width
        if (height != null) this.arrowHeight = height
        if (direction != null) this.arrowDirection = direction
        updatePadding(false)
    }

    /**
     * Both values are kept so that the RTL mirroring in initDrawable always starts from the
     * position the caller asked for.
     */
    fun setArrowPosition(position: Float) {
        tempArrowPosition = position
        arrowPosition = position
        requestLayout()
    }

    fun setArrowRtl(rtl: Boolean) {
        arrowRtl = rtl
        requestLayout()
    }

    fun setCornerRadius(radius: Float) {
        cornerRadius = radius
        requestLayout()
    }

    fun setBubbleColor(@ColorInt color: Int) {
        bubbleColor = color
        requestLayout()
    }

    /**
     * A width change goes through the same take-out, store and add-back steps as setArrow, because
     * the stroke width is part of the padding.
     */
    fun setStroke(width: Float? = null, @ColorInt color: Int? = null) {
        if (width != null) {
            updatePadding(true)
            strokeWidth = width
            updatePadding(false)
        }
        if (color != null) {
            strokeColor = color
            requestLayout()
        }
    }

    /**
     * The arguments are the content padding only; the arrow and stroke space is then added on top
     * of them.
     */
    fun updateBubblePadding(left: Int, top: Int, right: Int, bottom: Int) {
        setPadding(left, top, right, bottom)
        updatePadding(false)
    }

    private fun buildPadding(isReset: Boolean, current: Int, add: Int): Int {
        return if (isReset) current - add else current + add
    }

    /**
     * The property initializers above run first, so each attribute falls back to its dp default.
     * tempArrowPosition is synced after the position is read, and updatePadding runs once at the
     * end to add the arrow and stroke space to any XML padding.
     */
    init {
        useAttrs(attrs, R.styleable.WidgetBubbleLayout) {
            arrowWidth = getDimension(R.styleable.WidgetBubbleLayout_widget_bl_arrow_width, arrowWidth)
            arrowHeight = getDimension(R.styleable.WidgetBubbleLayout_widget_bl_arrow_height, arrowHeight)
            cornerRadius = getDimension(R.styleable.WidgetBubbleLayout_widget_bl_corner_radius, cornerRadius)
            arrowPosition = getDimension(R.styleable.WidgetBubbleLayout_widget_bl_arrow_position, arrowPosition)
            tempArrowPosition = arrowPosition
            bubbleColor = getColor(R.styleable.WidgetBubbleLayout_widget_bl_color, bubbleColor)
            strokeWidth = getDimension(R.styleable.WidgetBubbleLayout_widget_bl_stroke_width, strokeWidth)
            strokeColor = getColor(R.styleable.WidgetBubbleLayout_widget_bl_stroke_color, strokeColor)
            // The direction is stored in XML as an int, and the current direction's value serves
            // as the default.
            arrowDirection = ArrowDirection.fromInt(
                    getInt(R.styleable.WidgetBubbleLayout_widget_bl_arrow_direction, arrowDirection.value))
            arrowRtl = getBoolean(R.styleable.WidgetBubbleLayout_widget_bl_arrow_rtl, arrowRtl)
        }
        updatePadding(false)
    }
}
