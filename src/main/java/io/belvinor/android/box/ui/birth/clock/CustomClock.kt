/*
 * Draws an analog clock face as a custom View: a dark disc, hour, minute and second hands, and a
 * center axis, each taken from an assigned bitmap or drawn as a plain line or circle. Colors,
 * lengths, widths and axis size are read from CustomClock XML attributes into the shared
 * ClockPaints, and onMeasure then rescales lengths and axis radius to the measured size. setState
 * starts or resets ClockHandAnimator, whose callback applyState writes angles into handState and
 * invalidates, so onDraw picks up the new angles on the next frame.
 */
package io.belvinor.android.box.ui.birth.clock

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import app.callback.ClockHandAnimator
import app.clock.ClockHands
import app.clock.ClockMode
import app.clock.ClockPaints
import io.belvinor.android.box.R
import kotlin.math.min
import app.util7.AppHelper

class CustomClock(context: Context, attrs: AttributeSet?) : View(
    context, attrs, 0
) {
    private var measuredHeight = 0
    private var measuredWidth = 0
    val clockPaints = ClockPaints()
    /**
     * Holds the angles in degrees that onDraw rotates by; hourAngle and minuteAngle are Ints,
     * secondAngle is a Float.
     */
    internal val handState = ClockHands().apply { refresh() }

    var centerX = 0
    var centerY = 0
    private val drawFilter = PaintFlagsDrawFilter(
        0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    )
    var firstHandBitmap: Bitmap? = null
    var secondHandBitmap: Bitmap? = null
    var thirdHandBitmap: Bitmap? = null
    var centerBitmap: Bitmap? = null

    private var backgroundDrawable: Drawable? = null

    /**
     * Given applyState as its callback, so each value the animator produces lands in handState and
     * triggers a redraw.
     */
    internal val stateAnimator = ClockHandAnimator(this::applyState)
    private var state = ClockMode.eQ_CLOCK_STOP

    init {
        // state already starts as STOP, so this call returns at once; the angle assignments below
        // set the initial pose.
        setState(ClockMode.eQ_CLOCK_STOP)
        handState.apply {
            hourAngle = 0
            minuteAngle = 0
            secondAngle = 0f
        }
        postInvalidate()
        // Each attribute is applied only when present, so missing ones keep ClockPaints' defaults;
        // onMeasure later overwrites the max lengths and axis radius whenever the computed sizes
        // are positive.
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

    fun setState(value: ClockMode) {
        // Repeated values return early, so setting RUN twice does not restart the animator.
        if (value == state) return
        this.state = value
        when (value) {
            ClockMode.eQ_CLOCK_RUN -> {
                stateAnimator.start()
            }

            ClockMode.eQ_CLOCK_STOP -> {
                stateAnimator.reset()
            }

            // SETTING resets the animator like STOP, and onDraw additionally leaves out the second
            // hand in this state.
            ClockMode.eQ_CLOCK_SETTING -> {
                stateAnimator.reset()
            }
        }
        invalidate()
    }

    private fun applyState(time: Triple<Int, Float, Float>) {
        val (hour, minute, second) = time
        handState.hourAngle = hour
        // The minute value is truncated, e.g. 90.7 becomes 90 degrees, while the second hand keeps
        // its fraction.
        handState.minuteAngle = minute.toInt()
        handState.secondAngle = second
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.drawFilter = drawFilter
        // When onMeasure found a background drawable and the dark paint still has exactly this
        // color, no disc is drawn and the View's own background shows; otherwise a filled disc
        // covers bounds.
        if (backgroundDrawable != null && clockPaints.darkPaint.color == 0xff111111.toInt()) {
            // 可以使用背景图片
        } else {
            canvas.drawArc(clockPaints.bounds, 0f, 360f, true, clockPaints.darkPaint)
        }
        canvas.restore()
        // Each hand gets its own save/restore pair so its translate and rotate do not add onto the
        // next hand's.
        canvas.save()
        canvas.drawFilter = drawFilter
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        // Rotation is clockwise in degrees around the center; at 0 the hand points straight up,
        // since its tip lies at negative y.
        canvas.rotate(handState.hourAngle.toFloat())
        if (firstHandBitmap != null) {
            // The bitmap is centered horizontally and its top sits at (ratio / 2 − 1) × height:
            // with ratio 0.2 and height 100 that is −90, so 90 px extend above the pivot and 10
            // below.
            canvas.drawBitmap(firstHandBitmap!!,
                -(firstHandBitmap!!.width / 2).toFloat(),
                ((clockPaints.ratio / 2.0 - 1) * firstHandBitmap!!.height).toFloat(),
                clockPaints.fillPaint)
        } else {
            // The fallback line runs from hourValue × ratio below the center (the tail) to
            // hourValue above it (the tip).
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
        canvas.rotate(handState.minuteAngle.toFloat())
        if (secondHandBitmap != null) {
            canvas.drawBitmap(secondHandBitmap!!,
                -(secondHandBitmap!!.width / 2).toFloat(),
                ((clockPaints.ratio / 2.0 - 1) * secondHandBitmap!!.height).toFloat(),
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
        // The second hand is drawn in RUN and STOP but not in SETTING.
        if (state != ClockMode.eQ_CLOCK_SETTING) {
            canvas.save()
            canvas.drawFilter = drawFilter
            canvas.translate(centerX.toFloat(), centerY.toFloat())
            canvas.rotate(handState.secondAngle)
            if (thirdHandBitmap != null) {
                canvas.drawBitmap(thirdHandBitmap!!,
                    -(thirdHandBitmap!!.width / 2).toFloat(),
                    ((clockPaints.ratio / 2.0 - 1) * thirdHandBitmap!!.height).toFloat(),
                    clockPaints.fillPaint)
            } else {
                canvas.drawLine(
                    0f,
                    (clockPaints.secondValue * clockPaints.ratio).toInt().toFloat(),
                    0f,
                    (clockPaints.secondValue * -1).toFloat(),
                    clockPaints.redPaint
                )
            }
            canvas.restore()
        }
        canvas.save()
        canvas.drawFilter = drawFilter
        canvas.translate(centerX.toFloat(), centerY.toFloat())
        if (centerBitmap != null) {
            canvas.drawBitmap(centerBitmap!!,
                -(centerBitmap!!.width / 2).toFloat(),
                -(centerBitmap!!.height / 2).toFloat(),
                null)
        } else {
            // Drawn last so the axis covers the roots of the hands.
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
        // Example: 400×300 gives center (200, 150), radius 150, hour 60, minute 90, second 120 and
        // axis 7.5.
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
