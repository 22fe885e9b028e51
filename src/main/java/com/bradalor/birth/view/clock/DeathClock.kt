/*
 * Draws a clock-style dial whose hands show what share of a total span of days has been lost, and
 * can print an age number in faint text at the centre. Attributes read in init set the colours,
 * bitmaps and hand shape, and onMeasure then sets the size, centre, hand lengths and dial bounds.
 * updateDisplayWithLostDays turns the day counts into hand angles and invalidates the view. onDraw
 * paints the dial, the text, the hour hand, the minute hand and the centre point, in that order.
 */
package com.bradalor.birth.view.clock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.bradalor.birth.R
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.useAttrs
import kotlin.math.min

/**
 * Each hand is drawn from a bitmap when one was given as an attribute, and as a plain line from
 * ClockPaint otherwise.
 */
class DeathClock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val clockPaint = ClockPaint()
    /**
     * Size and centre are set in onMeasure, so drawing before the first measure uses the init
     * values.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * The centerX and centerY attributes read in init are replaced with the view centre on every
     * measure.
     */
    private var clockCenterX = 0
    private var clockCenterY = 0

    // hand degree to rotate
    private var hourDegree = 0
    private var minuteDegree = 0

    // bitmap to draw hand point
    private var circlePicture: Bitmap? = null
    /**
     * Only drawables that are BitmapDrawable become hand bitmaps; any other drawable leaves these
     * null, so lines are drawn instead.
     */
    private var hourPicture: Bitmap? = null
    private var minutePicture: Bitmap? = null
    /**
     * Holds the view background, captured in onMeasure; drawBackground uses it to decide whether
     * to draw its own dial.
     */
    private var dialPicture: Drawable? = null
    private var numberText = ""
    /**
     * Turns on anti-aliasing and bitmap filtering for every draw method, which matters most for
     * rotated hand bitmaps.
     */
    private val filter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val clockState = _ClockState.eQ_CLOCK_STOP
    private val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
        // An alpha of 0x19 out of 0xff makes the number white at roughly 10% opacity.
        color = Color.argb(0x19, 0xff, 0xff, 0xff)
        textSize = context.resources.getDimension(R.dimen.death_clock_number_size)
    }

    enum class _ClockState {
        eQ_CLOCK_RUN,
        eQ_CLOCK_STOP
    }

    fun isRunning(): Boolean {
        return clockState == _ClockState.eQ_CLOCK_RUN
    }


    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        var desireWidth = MeasureSpec.getSize(widthMeasureSpec)
        var desireHeight = MeasureSpec.getSize(heightMeasureSpec)
        // A background's minimum size takes the place of the size from the measure specs.
        background?.let {
            desireWidth = background.minimumWidth
            desireHeight = background.minimumHeight
        }
        dialPicture = background
        viewWidth = resolveSize(desireWidth, widthMeasureSpec)
        // the height is resolved from the desired width as well
        viewHeight = resolveSize(desireWidth, heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
        clockCenterX = viewWidth / 2
        clockCenterY = viewHeight / 2
        // Hand sizes scale with the shorter half side; with halfSize 100, the lengths come out as
        // hour 40, minute 60 and second 80, with radius 5 and degreeLength 20.
        val halfSize = min(viewWidth / 2, viewHeight / 2)
        clockPaint.apply {
            hourLength = (halfSize * 0.4).toInt()
            minuteLength = (halfSize * 0.6).toInt()
            secondLength = (halfSize * 0.8).toInt()
            // Replaces the pointRadius attribute value that init stored.
            radius = (halfSize * 0.05).toFloat()
            dialRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
            degreeLength = (halfSize * 0.2).toInt()
        }
    }

    private fun drawHour(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = filter
        canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
        // The hand points to the top when at rest, so a positive angle turns it clockwise from
        // twelve.
        canvas.rotate(hourDegree.toFloat())
        hourPicture?.let {
            canvas.drawBitmap(
                it,
                (-it.width / 2).toFloat(),
                (clockPaint.pointRate / 2.0 - 1).times(it.height).toFloat(),
                clockPaint.picPaint
            )
        } ?: run {
            // Negative y is upward before the rotation, so the line runs from the offset behind
            // the centre out to hourLength toward twelve.
            canvas.drawLine(
                0f,
                clockPaint.hourOffsetLen.toFloat(),
                0f,
                (-1 * clockPaint.hourLength).toFloat(),
                clockPaint.hourPaint
            )
        }
        canvas.restore()
    }

    private fun drawMinute(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = filter
        canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
        canvas.rotate(minuteDegree.toFloat())
        minutePicture?.let {
            canvas.drawBitmap(
                it,
                (-it.width / 2).toFloat(),
                ((clockPaint.pointRate / 2.0 - 1).times(it.height)).toFloat(),
                clockPaint.picPaint
            )
        } ?: run {
            canvas.drawLine(
                0f,
                clockPaint.minuteOffsetLen.toFloat(),
                0f,
                (-1 * clockPaint.minuteLength).toFloat(),
                clockPaint.minutePaint
            )
        }
        canvas.restore()
    }

    private fun drawCircle(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = filter
        canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
        circlePicture?.let {
            // The bitmap is centred on the clock centre; it has no paint, so only the canvas draw
            // filter affects it.
            canvas.drawBitmap(it, (-it.width / 2).toFloat(), (-it.height / 2).toFloat(), null)
        } ?: run {
            canvas.drawCircle(
                0f,
                0f,
                clockPaint.radius,
                clockPaint.circlePaint
            )
        }
        canvas.restore()
    }

    private fun drawBackground(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = filter
        // The view draws its own dial when there is no background, or when a dial colour other
        // than the default 0xFF111111 was set.
        if (dialPicture == null || clockPaint.dialPaint.color != 0xFF111111.toInt()) {
            canvas.drawArc(
                clockPaint.dialRect,
                0f,
                360f,
                true,
                clockPaint.dialPaint
            )
        }
        canvas.restore()
    }

    private fun drawNumberText(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = filter
        val text = numberText
        if (text.isNotEmpty()) {
            canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
            val rect = Rect()
            textPaint.getTextBounds(text, 0, text.length, rect)
            // Center alignment puts x = 0 at the middle of the text, and the canvas has already
            // been moved to the clock centre.
            textPaint.textAlign = Paint.Align.CENTER
            val width = rect.width()
            val height = rect.height()
            val rect2 = Rect(0, 0, width, height)
            val fontMetricsInt = textPaint.fontMetricsInt
            val x = 0.toFloat()
            // Works out the baseline from the text height and font metrics, so the glyphs sit
            // close to the clock centre.
            val y =
                ((rect2.top + (rect2.bottom - rect2.top - fontMetricsInt.bottom + fontMetricsInt.top) / 2 - fontMetricsInt.top) / 2).toFloat()
            canvas.drawText(text, x, y, textPaint)
        }
        canvas.restore()
    }

    /**
     * lostDays/totalDays maps onto one 24-hour day: 10 of 40 days gives 360 minutes, which is hour
     * 6 and minute 0, so the minute hand is at 0° and the hour hand at 180°. A result of 90
     * minutes gives 180° and 30 + 15 = 45°. A totalDays of zero makes the float division infinite
     * or NaN, which toInt clamps to Int.MAX_VALUE or 0.
     */
    fun updateDisplayWithLostDays(lostDays: Long, totalDays: Long, age: Int, showDeathDate: Boolean = true) {
        // minutes. in (0, 60 * 24)
        val totalLostMinutes = (lostDays / totalDays.toFloat() * (24 * 60)).toInt()
        val totalLostHours = totalLostMinutes / 60
        val totalLostToday = totalLostMinutes % 60
        minuteDegree = totalLostToday * 6
        // Each hour moves the hour hand 30°, and each minute within the hour adds half a degree
        // more.
        hourDegree = (totalLostHours % 12) * 30 + totalLostToday / 2
        if (showDeathDate) {
            // The text is only changed when showDeathDate is true; an age of zero or below clears
            // it.
            numberText = if (age > 0) age.toString() else ""
        }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Later draws go on top, so the hands cover the number and the centre point covers where
        // the hands meet.
        drawBackground(canvas)
        drawNumberText(canvas)
        drawHour(canvas)
        drawMinute(canvas)
        drawCircle(canvas)
    }

    init {
        useAttrs(attrs, R.styleable.CustomClock) {
            // A dial colour left at its default keeps drawBackground from drawing over a
            // background drawable.
            val dialColor = getColor(
                R.styleable.CustomClock_dialColor,
                0xFF111111.toInt()
            )
            clockPaint.setDialColor(dialColor)
            clockCenterX = getInt(R.styleable.CustomClock_centerX, 0)
            clockCenterY = getInt(R.styleable.CustomClock_centerY, 0)
            // A colour of -1 is opaque white, which is the default for the centre point and for
            // both hand colours.
            clockPaint.setCircleColor(
                getInt(R.styleable.CustomClock_pointColor, -1)
            )
            clockPaint.radius = getDimension(R.styleable.CustomClock_pointRadius, 3f)
            clockPaint.pointRate = getFloat(R.styleable.CustomClock_pointRate, 0.4f)
            val circlePic = getDrawable(R.styleable.CustomClock_circlePic)
            circlePicture = (circlePic as? BitmapDrawable)?.bitmap
            // A hollow dial is drawn as an outline whose width comes from the attribute, or 1dp if
            // none is set; otherwise the dial is filled.
            val isHollow = getBoolean(R.styleable.CustomClock_strokeHollow, false)
            if (isHollow) {
                clockPaint.dialPaint.style = Paint.Style.STROKE
                clockPaint.dialPaint.strokeWidth = getDimension(
                    R.styleable.CustomClock_strokeWidth, context.dip(1).toFloat()
                )
            } else {
                clockPaint.dialPaint.style = Paint.Style.FILL_AND_STROKE
            }
            hourPicture = (getDrawable(R.styleable.CustomClock_bitmapHour) as? BitmapDrawable)
                ?.bitmap
            val hourPointColor = getColor(
                R.styleable.CustomClock_hourPointColor, -1
            )
            clockPaint.setHourPaintColor(hourPointColor)
            minutePicture =
                (getDrawable(R.styleable.CustomClock_bitmapMinute) as? BitmapDrawable)
                    ?.bitmap
            val minutePointColor = getColor(
                R.styleable.CustomClock_minutePointColor, -1
            )
            clockPaint.setMinutePaintColor(minutePointColor)
        }
    }
}
