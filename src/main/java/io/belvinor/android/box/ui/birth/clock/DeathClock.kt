/*
 * Draws a two-hand dial whose hands show what share of a total remains, mapped onto one 24-hour
 * day, with an optional number in faint text at the center. setTime turns the remaining and total
 * hours into hand angles and the label, then invalidates; onDraw paints disc, label, hour hand,
 * minute hand and center axis in that order, each inside its own save/restore. It reads the same
 * CustomClock attributes into ClockPaints as CustomClock and uses the same measuring and hand
 * geometry, but has no second hand and no animator.
 */
package io.belvinor.android.box.ui.birth.clock

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import app.clock.ClockPaints
import io.belvinor.android.box.R
import kotlin.math.min
import app.util7.AppHelper

@SuppressLint("CustomViewStyleable")
class DeathClock(context: Context, attrs: AttributeSet?) : View(context, attrs,
    0
) {
    private var measuredHeight = 0
    private var measuredWidth = 0
    /**
     * Whole degrees, set only by setTime; 0 points the hand straight up.
     */
    private var hourAngle = 0
    private var minuteAngle = 0
    val clockPaints = ClockPaints()

    var centerX = 0
    var centerY = 0
    private val drawFilter = PaintFlagsDrawFilter(
        0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )
    var hourBitmap: Bitmap? = null
    var minuteBitmap: Bitmap? = null

    var centerBitmap: Bitmap? = null

    private var backgroundDrawable: Drawable? = null

    /**
     * An empty label means no text is drawn.
     */
    private var label = ""
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)

    init {
        // White at alpha 25 of 255, about 10% opaque, with a fixed 70 px size not taken from
        // attributes.
        textPaint.color = Color.argb(25, 255, 255, 255)
        textPaint.textSize = 70f
        // Second-hand attributes are read into ClockPaints here too, though onDraw in this view
        // draws no second hand; lengths and axis radius are later rescaled by onMeasure.
        AppHelper.useAttrs(this, attrs, R.styleable.CustomClock) {
            noResources_hourHandColor?.let { clockPaints.yellowPaint.color = it }
            noResources_hourHandMaxLength?.let { clockPaints.hourValue = it }
            noResources_hourHandMinLength?.let { clockPaints.hourMinValue = it }
            noResources_hourHandWidth?.let { clockPaints.hourWidth = it }

            noResources_minuteHandColor?.let { clockPaints.bluePaint.color = it }
            noResources_minuteHandMaxLength?.let { clockPaints.minuteValue = it }
            noResources_minuteHandMinLength?.let { clockPaints.minuteMinValue = it }
            noResources_minuteHandWidth?.let { clockPaints.minuteWidth = it }

            noResources_secondHandColor?.let { clockPaints.redPaint.color = it }
            noResources_secondHandMaxLength?.let { clockPaints.secondValue = it }
            noResources_secondHandMinLength?.let { clockPaints.secondMinValue = it }
            noResources_secondHandWidth?.let { clockPaints.secondWidth = it }

            noResources_centerAxisRadius?.let { clockPaints.radius = it }
            noResources_centerAxisColor?.let { clockPaints.whitePaint.color = it }
        }
    }

    fun setTime(deathHour: Int, leaveHour: Long, totalHour: Long) {
        // The remaining share of totalHour is scaled to minutes of a 1440-minute day; if totalHour
        // is 0 the float division gives NaN or infinity, which toInt turns into 0 or
        // Int.MAX_VALUE.
        val leaveMinute = (1 * 60f * 24f * (leaveHour.toFloat() / totalHour.toFloat())).toInt()
        // Example: leaveHour 300 of totalHour 1000 gives 432 minutes, so h = 7 and m = 12,
        // minuteAngle = 72 and hourAngle = 7 × 30 + 6 = 216.
        val h: Int = leaveMinute / 60
        val m: Int = leaveMinute % 60
        minuteAngle = m * 6
        // h % 12 folds the 24-hour span onto a 12-hour dial, so 19 and 7 hours give the same
        // angle, and the hour hand advances 0.5° per minute with m / 2 rounded down.
        hourAngle = (h % 12) * 30 + (m / 2)
        // A zero or negative deathHour clears the label.
        label = if (deathHour > 0) "$deathHour" else ""
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.drawFilter = drawFilter
        if (backgroundDrawable != null && clockPaints.darkPaint.color == 0xff111111.toInt()) {
            // 可以使用背景图片
        } else {
            canvas.drawArc(clockPaints.bounds, 0f, 360f, true, clockPaints.darkPaint)
        }
        canvas.restore()
        canvas.save()
        canvas.drawFilter = drawFilter
        // Alignment CENTER with x = 0 after translating centers the text horizontally on the view
        // center.
        if (label.isNotEmpty()) {
            canvas.translate(centerX.toFloat(), centerY.toFloat())
            val rect = Rect()
            textPaint.getTextBounds(label, 0, label.length, rect)
            textPaint.textAlign = Paint.Align.CENTER
            val bounds = rect
            val textRect = Rect(0, 0, bounds.width(), bounds.height())
            val fm: Paint.FontMetricsInt = textPaint.fontMetricsInt
            // Example with a 50 px bounds height, fm.top −70 and fm.bottom 20: (50 − 20 − 70) / 2
            // + 70 = 50, and halving it draws the baseline 25 px below the center.
            val baseline =
                (textRect.top + (textRect.bottom - textRect.top - fm.bottom + fm.top) / 2 - fm.top)
            canvas.drawText(
                label,
                0f,
                (baseline / 2).toFloat(),
                textPaint
            )
        }
        canvas.restore()
        canvas.save()
        canvas.drawFilter = drawFilter
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        // Same geometry as CustomClock: clockwise rotation from straight up, bitmap top at (ratio
        // / 2 − 1) × height, fallback line from hourValue × ratio below to hourValue above the
        // center.
        canvas.rotate(hourAngle.toFloat())
        if (hourBitmap != null) {
            canvas.drawBitmap(hourBitmap!!,
                -(hourBitmap!!.width / 2).toFloat(),
                ((clockPaints.ratio / 2.0 - 1) * hourBitmap!!.height).toFloat(),
                clockPaints.fillPaint)
        } else {
            canvas.drawLine(
                0f,
                (clockPaints.hourValue * clockPaints.ratio).toInt().toFloat(),
                0f,
                (clockPaints.hourValue * -1).toFloat(),
                clockPaints.yellowPaint
            )
        }
        canvas.restore()
        canvas.save()
        canvas.drawFilter = drawFilter
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        canvas.rotate(minuteAngle.toFloat())
        if (minuteBitmap != null) {
            canvas.drawBitmap(minuteBitmap!!,
                -(minuteBitmap!!.width / 2).toFloat(),
                ((clockPaints.ratio / 2.0 - 1) * minuteBitmap!!.height).toFloat(),
                clockPaints.fillPaint)
        } else {
            canvas.drawLine(
                0f,
                (clockPaints.minuteValue * clockPaints.ratio).toInt().toFloat(),
                0f,
                (clockPaints.minuteValue * -1).toFloat(),
                clockPaints.bluePaint
            )
        }
        canvas.restore()
        canvas.save()
        canvas.drawFilter = drawFilter
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        // The axis is drawn last so it covers where both hands meet.
        if (centerBitmap != null) {
            canvas.drawBitmap(centerBitmap!!,
                -(centerBitmap!!.width / 2).toFloat(),
                -(centerBitmap!!.height / 2).toFloat(),
                null)
        } else {
            canvas.drawCircle(0f, 0f, clockPaints.radius, clockPaints.whitePaint)
        }
        canvas.restore()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)
        backgroundDrawable = null
        if (background != null) {
            backgroundDrawable = background
            // With a background, the width request is replaced by the drawable's minimum width.
            width = backgroundDrawable!!.minimumWidth
            val bgHeight = backgroundDrawable!!.minimumHeight
        }
        measuredWidth = resolveSize(width, widthMeasureSpec)
        // Height is resolved from the width as well, so with unconstrained specs the view comes
        // out square.
        measuredHeight = resolveSize(width, heightMeasureSpec)
        setMeasuredDimension(measuredWidth, measuredHeight)
        centerX = measuredWidth / 2
        centerY = measuredHeight / 2
        // Example: 300×300 gives radius 150, hour 60, minute 90 and axis 7.5; secondValue is set
        // as well, though this view draws no second hand.
        val radius = min(centerX, centerY)
        var value = (radius * 0.4).toInt()
        if (value > 0) clockPaints.hourValue = value else clockPaints.hourMinValue
        value = (radius * 0.6).toInt()
        if (value > 0) clockPaints.minuteValue = value
        value = (radius * 0.8).toInt()
        if (value > 0) clockPaints.secondValue = value
        val axisRadius = (radius * 0.05).toFloat()
        if (axisRadius > 0) clockPaints.radius = axisRadius
        // bounds spans the whole view, so on a non-square view the disc drawn from it is an
        // ellipse.
        clockPaints.bounds = RectF(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat())
    }
}
