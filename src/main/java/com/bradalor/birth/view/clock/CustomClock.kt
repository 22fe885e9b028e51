package com.bradalor.birth.view.clock

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import com.bradalor.birth.R
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.sdk.ktx.content.useAttrs
import java.util.Calendar
import kotlin.math.min

/**
 * The live clock of the life screen: hour, minute and second hands showing the current time,
 * moved once a second between [start] and [stop]. Styled like DeathClock (CustomClock attrs).
 */
class CustomClock @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val clockPaint = ClockPaint()
    private var clockCenterX = 0
    private var clockCenterY = 0
    private var hourDegree = 0f
    private var minuteDegree = 0f
    private var secondDegree = 0f
    private val filter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val secondPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        strokeWidth = 2f
        strokeCap = Paint.Cap.ROUND
    }

    private val tickHandler = Handler(Looper.getMainLooper()) { msg ->
        if (msg.what == MSG_TICK) {
            updateTime()
        }
        true
    }
    private val timer = ClockTimer(tickHandler, MSG_TICK)

    /** Shows the current time and moves the hands every second. */
    fun start() {
        timer.startTimer()
    }

    /** Stops moving the hands; they keep the last time shown. */
    fun stop() {
        timer.stopTimer()
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun updateTime() {
        val now = Calendar.getInstance()
        val second = now.get(Calendar.SECOND)
        val minute = now.get(Calendar.MINUTE)
        val hour = now.get(Calendar.HOUR)
        secondDegree = second * 6f
        minuteDegree = minute * 6f + second / 10f
        hourDegree = hour * 30f + minute / 2f
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val desireWidth = background?.minimumWidth ?: MeasureSpec.getSize(widthMeasureSpec)
        val viewWidth = resolveSize(desireWidth, widthMeasureSpec)
        val viewHeight = resolveSize(desireWidth, heightMeasureSpec)
        setMeasuredDimension(viewWidth, viewHeight)
        clockCenterX = viewWidth / 2
        clockCenterY = viewHeight / 2
        val halfSize = min(viewWidth / 2, viewHeight / 2)
        clockPaint.apply {
            hourLength = (halfSize * 0.4).toInt()
            minuteLength = (halfSize * 0.6).toInt()
            secondLength = (halfSize * 0.8).toInt()
            radius = (halfSize * 0.05).toFloat()
            dialRect = RectF(0F, 0F, viewWidth.toFloat(), viewHeight.toFloat())
            degreeLength = (halfSize * 0.2).toInt()
        }
    }

    private fun drawHand(canvas: Canvas, degree: Float, tail: Int, length: Int, paint: Paint) {
        canvas.save()
        canvas.drawFilter = filter
        canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
        canvas.rotate(degree)
        canvas.drawLine(0f, tail.toFloat(), 0f, -length.toFloat(), paint)
        canvas.restore()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The dial is drawn unless a background picture stands for it.
        if (background == null || clockPaint.dialPaint.color != 0xFF111111.toInt()) {
            canvas.drawArc(clockPaint.dialRect, 0f, 360f, true, clockPaint.dialPaint)
        }
        drawHand(canvas, hourDegree, clockPaint.hourOffsetLen, clockPaint.hourLength, clockPaint.hourPaint)
        drawHand(canvas, minuteDegree, clockPaint.minuteOffsetLen, clockPaint.minuteLength, clockPaint.minutePaint)
        drawHand(
            canvas, secondDegree, (clockPaint.secondLength * clockPaint.pointRate / 2).toInt(),
            clockPaint.secondLength, secondPaint
        )
        canvas.save()
        canvas.translate(clockCenterX.toFloat(), clockCenterY.toFloat())
        canvas.drawCircle(0f, 0f, clockPaint.radius, clockPaint.circlePaint)
        canvas.restore()
    }

    init {
        useAttrs(attrs, R.styleable.CustomClock) {
            clockPaint.setDialColor(getColor(R.styleable.CustomClock_dialColor, 0xFF111111.toInt()))
            val pointColor = getInt(R.styleable.CustomClock_pointColor, Color.WHITE)
            clockPaint.setCircleColor(pointColor)
            secondPaint.color = pointColor
            clockPaint.radius = getDimension(R.styleable.CustomClock_pointRadius, 3f)
            clockPaint.pointRate = getFloat(R.styleable.CustomClock_pointRate, 0.4f)
            if (getBoolean(R.styleable.CustomClock_strokeHollow, false)) {
                clockPaint.dialPaint.style = Paint.Style.STROKE
                clockPaint.dialPaint.strokeWidth =
                    getDimension(R.styleable.CustomClock_strokeWidth, context.dip(1).toFloat())
            } else {
                clockPaint.dialPaint.style = Paint.Style.FILL_AND_STROKE
            }
            clockPaint.setHourPaintColor(getColor(R.styleable.CustomClock_hourPointColor, Color.WHITE))
            clockPaint.setMinutePaintColor(getColor(R.styleable.CustomClock_minutePointColor, Color.WHITE))
        }
        updateTime()
    }

    private companion object {
        const val MSG_TICK = 1
    }
}
