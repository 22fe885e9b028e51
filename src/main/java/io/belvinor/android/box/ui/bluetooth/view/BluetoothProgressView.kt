/*
 * Draws a circular progress ring: a full circle in the ring colour as the track, then an arc in
 * the progress colour that starts at the top and sweeps progress times 360 degrees. onSizeChanged
 * derives the centre, radius and arc rectangle from the view size. onDraw reuses one stroked paint
 * for both shapes, switching its colour between them. Each setter stores its value and requests a
 * redraw.
 */
package io.belvinor.android.box.ui.bluetooth.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import app.bundle.BaseHelper

class BluetoothProgressView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    // 设置画笔
    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    // 设置圆环的宽度
    private val strokeWidth = BaseHelper.dipIntToFloat(context, 5)

    // 半径
    private var radius = 0f

    // 圆环颜色
    private var ringColor = Color.parseColor("#e6e6e6")

    // 进度条颜色
    private val progreassColor = Color.parseColor("#67CE67")

    // 圆心x坐标
    private var centerX = 0f

    // 圆心y坐标
    private var centerY = 0f

    // 矩形
    private val arcBounds = RectF()

    // 进度0-1
    private var progress = 0.25f

    init {
        // 设置画笔的宽度
        mPaint.strokeWidth = strokeWidth
        // 设置成圆环，空心
        mPaint.style = Paint.Style.STROKE
        // Round caps give both ends of the progress arc rounded tips.
        mPaint.strokeCap = Paint.Cap.ROUND
    }

    override fun onDraw(canvas: Canvas) {
        mPaint.color = ringColor
        canvas.drawCircle(centerX, centerY, radius, mPaint)

        mPaint.color = progreassColor
        if (progress > 0) {
            // -90 degrees starts the arc at twelve o'clock; for example, progress 0.25 sweeps 90
            // degrees, a quarter turn clockwise.
            canvas.drawArc(arcBounds, -90f, 360 * progress, false, mPaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // For example, a width of 100 with a stroke of 5 gives a radius of (100 - 10) / 2 = 45.
        radius = (width - strokeWidth * 2) / 2f
        centerX = width / 2f
        centerY = height / 2f

        // Insets the arc's rectangle by the stroke width on every side.
        arcBounds[strokeWidth, strokeWidth, width - strokeWidth] = height - strokeWidth

        postInvalidate()
    }

    fun setProgress(progress: Float) {
        this.progress = progress
        postInvalidate()
    }

    fun setRingColor(ringColor: Int) {
        this.ringColor = ringColor
        postInvalidate()
    }
}
