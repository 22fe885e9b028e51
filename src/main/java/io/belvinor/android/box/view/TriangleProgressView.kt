/*
 * Draws a right triangle outline across the whole view, from bottom-left up to top-right with the
 * right angle at bottom-right. Inside it sits a green triangle that grows with progress. Each
 * progress assignment invalidates the view, and onDraw rebuilds both paths from the current width
 * and height.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.bundle.BaseHelper
import app.widget4.AppUtils
import com.bradalor.birth.R

class TriangleProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    private val borderPaint = Paint()
    private val fillPaint = Paint()

    private val borderPath = Path()
    private val fillPath = Path()

    /**
     * Treated as a percent, but nothing clamps it, so values outside 0..100 move the fill apex off
     * the view.
     */
    var progress: Int = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 填充区域
        val leftColor = AppUtils.getViewColor(this, R.color.color_34C759)
        fillPaint.apply {
            color = leftColor
        }
        val x = width / 100f * progress
        // The apex walks up the hypotenuse: on a 200x100 view, progress 50 gives x = 100, y = 50,
        // and progress 100 gives the top-right corner.
        val y = height / 100f * (100 - progress)
        fillPath.run {
            reset()
            moveTo(x, y)
            // The other two corners sit at the bottom-left and directly below the apex, inset
            // 0.5dp from the bottom, and the first also from the left edge.
            lineTo(
                BaseHelper.dipFloatToFloat(context, 0.5f),
                height.toFloat() - BaseHelper.dipFloatToFloat(context, 0.5f)
            )
            lineTo(x, height.toFloat() - BaseHelper.dipFloatToFloat(context, 0.5f))
            close()
        }
        canvas.drawPath(fillPath, fillPaint)

        // 边线
        val rightColor = AppUtils.getViewColor(this, R.color.color_D9D8D7)
        borderPaint.apply {
            color = rightColor
            style = Paint.Style.STROKE
            strokeWidth = BaseHelper.dipIntToFloat(context, 1)
        }
        borderPath.run {
            reset()
            moveTo(width.toFloat(), 0f)
            lineTo(0f, height.toFloat())
            lineTo(width.toFloat(), height.toFloat())
            close()
        }
        canvas.drawPath(borderPath, borderPaint)
    }
}
