package io.belvinor.android.box.view.videotrim

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import app.video.BitmapTransform

/**
 * The trim range bar drawn over the frame strip: two thumbs bound a range between [absoluteMin]
 * and [absoluteMax] ms. The start and end of the trimmed range, in whole seconds, are shown as
 * labels ([startTime], [endTime]).
 */
class RangeSeekBarView(
    context: Context,
    private val absoluteMin: Long,
    private val absoluteMax: Long,
) : View(context) {

    private val density = context.resources.displayMetrics.density
    private val thumbWidth = 10 * density
    private val labelHeight = 14 * density
    private val thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val shadePaint = Paint().apply { color = 0x99000000.toInt() }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textSize = 11 * density
    }

    /** Selected range as fractions 0..1 of the bar. */
    private var normalizedMin = 0.0
    private var normalizedMax = 1.0
    private var pressedThumb = THUMB_NONE

    /** Smallest range that can be selected, in ms. */
    var minShootTime: Long = 3000L

    var listener: BitmapTransform? = null

    /** Shown start of the trimmed range, in seconds. */
    var startTime: Long = 0L
        set(value) {
            field = value
            invalidate()
        }

    /** Shown end of the trimmed range, in seconds. */
    var endTime: Long = 0L
        set(value) {
            field = value
            invalidate()
        }

    val selectedMinValue: Long get() = toValue(normalizedMin)
    val selectedMaxValue: Long get() = toValue(normalizedMax)

    fun setOnRangeSeekBarChangeListener(listener: BitmapTransform?) {
        this.listener = listener
    }

    private fun toValue(normalized: Double): Long = (absoluteMin + normalized * (absoluteMax - absoluteMin)).toLong()

    private fun toScreen(normalized: Double): Float = (thumbWidth + normalized * (width - 2 * thumbWidth)).toFloat()

    private fun toNormalized(screenX: Float): Double {
        val available = width - 2 * thumbWidth
        if (available <= 0) return 0.0
        return ((screenX - thumbWidth) / available).toDouble().coerceIn(0.0, 1.0)
    }

    /** The smallest range as a fraction of the bar. */
    private fun minNormalizedRange(): Double {
        val span = absoluteMax - absoluteMin
        return if (span <= 0) 0.0 else (minShootTime.toDouble() / span).coerceAtMost(1.0)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val top = labelHeight
        val bottom = height.toFloat()
        val left = toScreen(normalizedMin)
        val right = toScreen(normalizedMax)
        canvas.drawRect(0f, top, left - thumbWidth, bottom, shadePaint)
        canvas.drawRect(right + thumbWidth, top, width.toFloat(), bottom, shadePaint)
        canvas.drawRect(left, top, right, bottom, borderPaint)
        canvas.drawRoundRect(RectF(left - thumbWidth, top, left, bottom), 2 * density, 2 * density, thumbPaint)
        canvas.drawRoundRect(RectF(right, top, right + thumbWidth, bottom), 2 * density, 2 * density, thumbPaint)
        canvas.drawText("${startTime}s", left - thumbWidth, labelHeight - 3 * density, textPaint)
        val endLabel = "${endTime}s"
        canvas.drawText(endLabel, right + thumbWidth - textPaint.measureText(endLabel), labelHeight - 3 * density, textPaint)
    }

    private fun thumbAt(x: Float): Int {
        val minX = toScreen(normalizedMin)
        val maxX = toScreen(normalizedMax)
        val inMin = x >= minX - 2 * thumbWidth && x <= minX + thumbWidth
        val inMax = x >= maxX - thumbWidth && x <= maxX + 2 * thumbWidth
        return when {
            inMin && inMax -> if (x - minX < maxX - x) THUMB_MIN else THUMB_MAX
            inMin -> THUMB_MIN
            inMax -> THUMB_MAX
            else -> THUMB_NONE
        }
    }

    private fun trackTouch(x: Float) {
        val normalized = toNormalized(x)
        val minRange = minNormalizedRange()
        if (pressedThumb == THUMB_MIN) {
            normalizedMin = normalized.coerceAtMost(normalizedMax - minRange).coerceAtLeast(0.0)
        } else if (pressedThumb == THUMB_MAX) {
            normalizedMax = normalized.coerceAtLeast(normalizedMin + minRange).coerceAtMost(1.0)
        }
        invalidate()
    }

    private fun notifyListener(action: Int) {
        listener?.onRangeChanged(selectedMinValue, selectedMaxValue, action, pressedThumb)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                pressedThumb = thumbAt(event.x)
                if (pressedThumb == THUMB_NONE) return super.onTouchEvent(event)
                isPressed = true
                parent?.requestDisallowInterceptTouchEvent(true)
                trackTouch(event.x)
                notifyListener(MotionEvent.ACTION_DOWN)
            }
            MotionEvent.ACTION_MOVE -> {
                if (pressedThumb != THUMB_NONE) {
                    trackTouch(event.x)
                    notifyListener(MotionEvent.ACTION_MOVE)
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pressedThumb != THUMB_NONE) {
                    trackTouch(event.x)
                    isPressed = false
                    notifyListener(MotionEvent.ACTION_UP)
                    pressedThumb = THUMB_NONE
                }
            }
        }
        return true
    }

    companion object {
        const val THUMB_NONE = 0
        const val THUMB_MIN = 1
        const val THUMB_MAX = 2
    }
}
