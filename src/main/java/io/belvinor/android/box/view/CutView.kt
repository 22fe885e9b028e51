package io.belvinor.android.box.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Crop frame laid over the video: a box the user moves by dragging inside it and resizes by
 * dragging a corner, kept to the ratio given by [setAspect] (width / height; 0 or less is free).
 * [cutArr] is the box as left, top, right, bottom in view pixels, and [rectWidth] / [rectHeight]
 * the size of the area it lies in, so box / area gives the crop as fractions of the frame.
 */
class CutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val density = context.resources.displayMetrics.density
    private val minSize = 48 * density
    private val cornerTouch = 24 * density
    private val framePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 2 * density
    }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
    }
    private val maskPaint = Paint().apply { color = 0x99000000.toInt() }
    private val box = RectF()
    private var aspect = 0f

    private var dragMode = DRAG_NONE
    private var lastX = 0f
    private var lastY = 0f

    val rectWidth: Int get() = width
    val rectHeight: Int get() = height

    val cutArr: FloatArray get() = floatArrayOf(box.left, box.top, box.right, box.bottom)

    fun setAspect(aspect: Float) {
        this.aspect = aspect
        resetBox()
        invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        resetBox()
    }

    /** The largest box of the ratio, centred in the view. */
    private fun resetBox() {
        val w = width.toFloat()
        val h = height.toFloat()
        if (w <= 0f || h <= 0f) {
            box.setEmpty()
            return
        }
        var boxWidth = w
        var boxHeight = h
        if (aspect > 0f) {
            if (w / h > aspect) boxWidth = h * aspect else boxHeight = w / aspect
        }
        box.set((w - boxWidth) / 2, (h - boxHeight) / 2, (w + boxWidth) / 2, (h + boxHeight) / 2)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (box.isEmpty) return
        val w = width.toFloat()
        val h = height.toFloat()
        canvas.drawRect(0f, 0f, w, box.top, maskPaint)
        canvas.drawRect(0f, box.bottom, w, h, maskPaint)
        canvas.drawRect(0f, box.top, box.left, box.bottom, maskPaint)
        canvas.drawRect(box.right, box.top, w, box.bottom, maskPaint)
        canvas.drawRect(box, framePaint)
        val arm = 16 * density
        canvas.drawLine(box.left, box.top, box.left + arm, box.top, cornerPaint)
        canvas.drawLine(box.left, box.top, box.left, box.top + arm, cornerPaint)
        canvas.drawLine(box.right, box.top, box.right - arm, box.top, cornerPaint)
        canvas.drawLine(box.right, box.top, box.right, box.top + arm, cornerPaint)
        canvas.drawLine(box.left, box.bottom, box.left + arm, box.bottom, cornerPaint)
        canvas.drawLine(box.left, box.bottom, box.left, box.bottom - arm, cornerPaint)
        canvas.drawLine(box.right, box.bottom, box.right - arm, box.bottom, cornerPaint)
        canvas.drawLine(box.right, box.bottom, box.right, box.bottom - arm, cornerPaint)
    }

    private fun near(a: Float, b: Float) = Math.abs(a - b) <= cornerTouch

    private fun modeAt(x: Float, y: Float): Int = when {
        near(x, box.left) && near(y, box.top) -> DRAG_TOP_LEFT
        near(x, box.right) && near(y, box.top) -> DRAG_TOP_RIGHT
        near(x, box.left) && near(y, box.bottom) -> DRAG_BOTTOM_LEFT
        near(x, box.right) && near(y, box.bottom) -> DRAG_BOTTOM_RIGHT
        box.contains(x, y) -> DRAG_MOVE
        else -> DRAG_NONE
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                dragMode = modeAt(event.x, event.y)
                lastX = event.x
                lastY = event.y
                if (dragMode == DRAG_NONE) return false
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - lastX
                val dy = event.y - lastY
                lastX = event.x
                lastY = event.y
                if (dragMode == DRAG_MOVE) moveBy(dx, dy) else resizeBy(dx, dy)
                invalidate()
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragMode = DRAG_NONE
        }
        return true
    }

    private fun moveBy(dx: Float, dy: Float) {
        val mx = dx.coerceIn(-box.left, width - box.right)
        val my = dy.coerceIn(-box.top, height - box.bottom)
        box.offset(mx, my)
    }

    /** Moves the held corner; the opposite corner stays put. */
    private fun resizeBy(dx: Float, dy: Float) {
        val left = dragMode == DRAG_TOP_LEFT || dragMode == DRAG_BOTTOM_LEFT
        val top = dragMode == DRAG_TOP_LEFT || dragMode == DRAG_TOP_RIGHT
        // Room the box can grow to from the fixed corner.
        val maxWidth = if (left) box.right else width - box.left
        val maxHeight = if (top) box.bottom else height - box.top
        var newWidth = box.width() + if (left) -dx else dx
        var newHeight = box.height() + if (top) -dy else dy
        if (aspect > 0f) {
            // The larger relative change leads, and the other side follows the ratio.
            if (Math.abs(dx) >= Math.abs(dy)) newHeight = newWidth / aspect else newWidth = newHeight * aspect
            val limit = minOf(maxWidth, maxHeight * aspect)
            newWidth = newWidth.coerceIn(minOf(minSize, limit), limit)
            newHeight = newWidth / aspect
        } else {
            newWidth = newWidth.coerceIn(minOf(minSize, maxWidth), maxWidth)
            newHeight = newHeight.coerceIn(minOf(minSize, maxHeight), maxHeight)
        }
        if (left) box.left = box.right - newWidth else box.right = box.left + newWidth
        if (top) box.top = box.bottom - newHeight else box.bottom = box.top + newHeight
    }

    companion object {
        private const val DRAG_NONE = 0
        private const val DRAG_MOVE = 1
        private const val DRAG_TOP_LEFT = 2
        private const val DRAG_TOP_RIGHT = 3
        private const val DRAG_BOTTOM_LEFT = 4
        private const val DRAG_BOTTOM_RIGHT = 5
    }
}
