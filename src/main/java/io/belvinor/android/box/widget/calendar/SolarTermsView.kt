/*
 * Draws a small lunar-calendar label for the current date as a custom View, based on a Lunar
 * object created once when the view is built. When that date has a solar term, onDraw paints the
 * term's first and last characters side by side, each as an outline with a filled copy over it.
 * Otherwise it stacks the lunar month above the lunar day. onMeasure asks the same Lunar object
 * whether there is a term, so the measured size always follows the same branch that onDraw takes.
 */
package io.belvinor.android.box.widget.calendar

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import com.bradalor.birth.R
import app.bundle.BaseHelper
import app.widget4.AppUtils
import com.nlf.calendar.Lunar
import app.solarterms.SolarTermsLabelSupplier

class SolarTermsView(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    private val paint = Paint().apply {
        isDither = true
        isAntiAlias = true
        typeface = Typeface.createFromAsset(context.assets, "fonts/fontzipMin.ttf")
        color = context.getColor(R.color.calendar_weekend_color_0)
    }

    /**
     * Created with no arguments, so it holds the date the view was built and is never refreshed;
     * drawing and measuring both read from it.
     */
    private val solarTerms = Lunar()
    private val bigTextSize =
        BaseHelper.dipFloatToFloat(context, 22.0f) // 字体大小
    private val smallTextSize = BaseHelper.dipFloatToFloat(context, 16.0f) // 字体大小
    private val fontMetrics = Paint.FontMetrics()

    /**
     * Layout box for the month/day case; with its origin at 0, its right and bottom edges (48dp ×
     * 42dp) double as the measured size.
     */
    private val dayRect = RectF(
        0.0f, 0.0f,
        BaseHelper.dipIntToFloat(context, 48),
        BaseHelper.dipIntToFloat(context, 42)
    )
    /**
     * Box for the first solar-term character, 23dp × 30dp; its height also sets the vertical
     * centre for both term characters.
     */
    @JvmField val jieQiRect = RectF(
        0.0f, 0.0f,
        BaseHelper.dipIntToFloat(context, 23),
        BaseHelper.dipIntToFloat(context, 30)
    )
    /**
     * Box for the last term character, from 27dp to 50dp horizontally; only its centre x (38.5dp)
     * and width (23dp) are used.
     */
    private val lunarRect = RectF(
        BaseHelper.dipIntToFloat(context, 27),
        BaseHelper.dipIntToFloat(context, 11),
        BaseHelper.dipIntToFloat(context, 50),
        BaseHelper.dipIntToFloat(context, 41)
    )
    @JvmField val textBounds = Rect()

    /**
     * postInvalidate lets callers change the colour from outside the UI thread; the new colour
     * reaches the paint at the next onDraw.
     */
    var textColor = context.getColor(R.color.calendar_weekend_color_0)
        set(value) {
            field = value
            postInvalidate()
        }

    init {
        BaseHelper.dipIntToFloat(context, 30)
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = textColor
        val jieQi = solarTerms.jieQi
        // Only the first and last characters of the term are drawn, so any middle characters do
        // not appear.
        if (jieQi.isNotEmpty()) {
            // 节气首字与末字：先描边，再偏移 1dp 填充
            paint.textSize = bigTextSize
            paint.style = Paint.Style.STROKE
            val text = jieQi
            val text1 = text[0].toString()
            val text2 = text.last().toString()
            paint.getFontMetrics(fontMetrics)
            paint.getTextBounds(text1, 0, text1.length, textBounds)
            // The x-position centres the glyph's measured bounds in the box, not its advance
            // width, so glyphs with side bearings stay visually centred.
            val mX =
                jieQiRect.centerX() - (textBounds.width() / 2.0f)
            AppUtils.setLogTag(null, SolarTermsLabelSupplier(mX, this))
            // Places the baseline so the font's top-to-bottom extent is centred at the box middle;
            // for example, with height 30, top −20 and bottom 5, yPos is 15 + 12.5 − 5 = 22.5.
            val yPos =
                jieQiRect.height() / 2.0f + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            canvas.drawText(text1, mX, yPos, paint)

            paint.style = Paint.Style.FILL
            // The filled copy sits 1dp left of and 1dp above the outline drawn just before, so the
            // stroke shows along the lower-right edge.
            val mX1 = mX - BaseHelper.dipIntToFloat(context, 1)
            val yPos1 = yPos - BaseHelper.dipIntToFloat(context, 1)
            canvas.drawText(text1, mX1, yPos1, paint)

            paint.style = Paint.Style.STROKE
            paint.getTextBounds(text2, 0, text2.length, textBounds)
            val mX2 =
                lunarRect.centerX() - (textBounds.width() / 2.0f)
            // The second character uses the first character's baseline plus 11dp, which is why
            // onMeasure adds 11dp to the term height.
            val yPos2 = yPos + BaseHelper.dipIntToFloat(context, 11)
            canvas.drawText(text2, mX2, yPos2, paint)

            paint.style = Paint.Style.FILL
            val mX3 = mX2 - BaseHelper.dipIntToFloat(context, 1)
            val yPos3 = yPos2 - BaseHelper.dipIntToFloat(context, 1)
            canvas.drawText(text2, mX3, yPos3, paint)

        } else {
            // 无节气时上下绘制农历月和日
            paint.textSize = smallTextSize
            // The month gets the "月" suffix so the top row reads as a month and the bottom row
            // holds only the day.
            val text = "${solarTerms.monthInChinese}月"
            val text1 = solarTerms.dayInChinese

            paint.getFontMetrics(fontMetrics)
            paint.getTextBounds(text, 0, text.length, textBounds)
            val mX =
                dayRect.centerX() - (textBounds.width() / 2.0f)
            // Same centring formula as the term case, but aimed at one quarter of the box height
            // (10.5dp) for the month and at three quarters (31.5dp) for the day.
            val yPos = dayRect.height() / 4.0f +
                    (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            canvas.drawText(text, mX, yPos, paint)

            paint.getTextBounds(text1, 0, text1.length, textBounds)
            val mX1 = dayRect.centerX() - (textBounds.width() / 2.0f)
            val yPos1 =
                dayRect.height() / 4.0f * 3 + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom
            canvas.drawText(text1, mX1, yPos1, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a term, the width is 23dp + 4dp gap + 23dp = 50dp and the height is 30dp + 11dp =
        // 41dp; without one, it is 48dp × 42dp.
        val width = if (solarTerms.jieQi.isNotEmpty()) {
            jieQiRect.width() + BaseHelper.dipIntToFloat(context, 4) + lunarRect.width()
        } else {
            dayRect.right
        }
        val height = if (solarTerms.jieQi.isNotEmpty()) {
            jieQiRect.height() + BaseHelper.dipIntToFloat(context, 11)
        } else {
            dayRect.bottom
        }

        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // AT_MOST shrinks the content size to fit the limit, UNSPECIFIED takes the content size,
        // and EXACTLY keeps the size from the spec.
        when (widthMode) {
            MeasureSpec.AT_MOST -> widthSize = width.toInt().coerceAtMost(widthSize)
            MeasureSpec.EXACTLY -> widthSize = widthSize
            MeasureSpec.UNSPECIFIED -> widthSize = width.toInt()
        }

        when (heightMode) {
            MeasureSpec.AT_MOST -> heightSize = height.toInt().coerceAtMost(heightSize)
            MeasureSpec.EXACTLY -> heightSize = heightSize
            MeasureSpec.UNSPECIFIED -> heightSize = height.toInt()
        }

        setMeasuredDimension(widthSize, heightSize)
    }
}
