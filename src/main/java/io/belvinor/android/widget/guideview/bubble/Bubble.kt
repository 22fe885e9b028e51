package io.belvinor.android.widget.guideview.bubble

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The rounded bubble with its arrow that BubbleLayout draws behind its children. For LEFT/RIGHT
 * arrows [arrowWidth] is the arrow's depth and [arrowHeight] its extent along the side; for
 * TOP/BOTTOM it is the other way round. [arrowPosition] is the arrow's start along its side.
 * With a positive [strokeWidth] the whole shape is drawn in [strokeColor] and the fill is inset
 * by strokeWidth.
 */
class Bubble(
    private val rect: RectF,
    private val arrowWidth: Float,
    private val cornersRadius: Float,
    private val arrowHeight: Float,
    private val arrowPosition: Float,
    private val strokeWidth: Float,
    strokeColor: Int,
    bubbleColor: Int,
    private val arrowDirection: ArrowDirection
) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = bubbleColor }
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = strokeColor }
    private val path = buildPath(if (strokeWidth > 0) strokeWidth else 0f)
    private val strokePath = if (strokeWidth > 0) buildPath(0f) else null

    override fun draw(canvas: Canvas) {
        strokePath?.let { canvas.drawPath(it, strokePaint) }
        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        strokePaint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun getIntrinsicWidth(): Int = rect.width().toInt()

    override fun getIntrinsicHeight(): Int = rect.height().toInt()

    /** The body rect (less the arrow's depth) and the arrow triangle, both inset by [inset]. */
    private fun buildPath(inset: Float): Path {
        val outer = RectF(rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset)
        val body = RectF(outer)
        val path = Path()
        val radius = (cornersRadius - inset).coerceAtLeast(0f)
        when (arrowDirection) {
            ArrowDirection.LEFT, ArrowDirection.LEFT_CENTER -> {
                body.left += arrowWidth
                val start = rect.top + arrowPosition + inset
                val end = rect.top + arrowPosition + arrowHeight - inset
                path.moveTo(body.left, start)
                path.lineTo(outer.left, (start + end) / 2)
                path.lineTo(body.left, end)
            }
            ArrowDirection.RIGHT, ArrowDirection.RIGHT_CENTER -> {
                body.right -= arrowWidth
                val start = rect.top + arrowPosition + inset
                val end = rect.top + arrowPosition + arrowHeight - inset
                path.moveTo(body.right, start)
                path.lineTo(outer.right, (start + end) / 2)
                path.lineTo(body.right, end)
            }
            ArrowDirection.TOP, ArrowDirection.TOP_CENTER -> {
                body.top += arrowHeight
                val start = rect.left + arrowPosition + inset
                val end = rect.left + arrowPosition + arrowWidth - inset
                path.moveTo(start, body.top)
                path.lineTo((start + end) / 2, outer.top)
                path.lineTo(end, body.top)
            }
            ArrowDirection.BOTTOM, ArrowDirection.BOTTOM_CENTER -> {
                body.bottom -= arrowHeight
                val start = rect.left + arrowPosition + inset
                val end = rect.left + arrowPosition + arrowWidth - inset
                path.moveTo(start, body.bottom)
                path.lineTo((start + end) / 2, outer.bottom)
                path.lineTo(end, body.bottom)
            }
        }
        path.close()
        path.addRoundRect(body, radius, radius, Path.Direction.CW)
        return path
    }
}
