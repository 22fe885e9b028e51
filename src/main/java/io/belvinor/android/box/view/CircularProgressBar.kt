/*
 * Draws a ring track in the background colour, then an arc over it whose sweep is proportional to
 * progress. The XML attributes are read once in init. onSizeChanged derives the centre, radius and
 * arc bounds that onDraw uses. setProgress stores a new value and schedules a redraw.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import dimens.dipIntToFloat
import dimens.dipIntToPx
import io.belvinor.android.box.R.styleable
import kotlin.math.min

class CircularProgressBar(context: Context, attributeSet: AttributeSet) :
  View(context, attributeSet, 0) {

  // 直径的默认值
  private val defaultSize = context.dipIntToPx(10)

  // 外圈，内圈等的颜色值，在构造函数中赋值
  private var progressColor = Color.BLUE
  /**
   * As a Kotlin literal this value is a Long because it exceeds Int range, hence toInt().
   */
  private var backgroundColor = 0xFFEEEEEE.toInt()

  // 外圈的宽度，默认值为5dp
  private var strokeWidth = context.dipIntToFloat(5)

  // 圆心坐标
  private var centerX = 0f
  private var centerY = 0f

  // 画笔
  private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

  /**
   * Inset by half the stroke so the stroke stays inside the view. Example: 100 x 80 with stroke 10
   * gives (80 - 10) / 2 = 35, so the outer edge is 35 + 5 = 40, touching top and bottom.
   */
  private var radius = 0f

  // 圆形的起始位置
  private var startAngle = -90f

  /**
   * Sign of the sweep in onDraw: positive for clockwise, negative otherwise.
   */
  private var clockwise = false

  // 当前进度值（0-100）
  private var progress = 0f

  // 用于确定圆弧的边界
  private val arcBounds = RectF()

  /**
   * The typed array is recycled in finally, even if reading an attribute throws.
   */
  init {
    val attrs = context.theme.obtainStyledAttributes(
      attributeSet,
      styleable.CircularProgressBar,
      0,
      0
    )
    try {
      progress = attrs.getFloat(styleable.CircularProgressBar_progress, progress)
      startAngle = attrs.getFloat(styleable.CircularProgressBar_startAngle, -90f)
      clockwise = attrs.getBoolean(styleable.CircularProgressBar_clockwise, clockwise)
      progressColor = attrs.getColor(styleable.CircularProgressBar_progressColor, Color.BLUE)
      backgroundColor =
        attrs.getColor(styleable.CircularProgressBar_backgroundColor, 0xFFEEEEEE.toInt())
      strokeWidth = attrs.getDimension(styleable.CircularProgressBar_barWidth, strokeWidth)
    } finally {
      attrs.recycle()
    }
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)

    // 内圈背景
    paint.color = backgroundColor
    paint.style = Paint.Style.STROKE
    paint.strokeWidth = strokeWidth
    canvas.drawCircle(centerX, centerY, radius, paint)

    // 绘制外圈完成进度
    paint.color = progressColor
    // Example: progress 25, clockwise, gives 360 * 25 / 100 = 90, a quarter turn from startAngle
    // -90 (the top). Counter-clockwise gives -90.
    val sweepAngle = (if (clockwise) 360 else -360) * progress / 100
    canvas.drawArc(arcBounds, startAngle, sweepAngle, false, paint)
  }

  /**
   * AT_MOST takes the smaller of the default and the offered size, EXACTLY takes the offered size,
   * and UNSPECIFIED takes the default.
   */
  override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
    val width = run {
      when (MeasureSpec.getMode(widthMeasureSpec)) {
        MeasureSpec.AT_MOST -> {
          // todo AT_MOST 和 UNSPECIFIED 的值应该分别如何处理
          /* measureWidth = */ min(
            /* a = */ defaultSize,
            /* b = */ MeasureSpec.getSize(
              widthMeasureSpec
            )
          )
        }
        MeasureSpec.EXACTLY -> {
          MeasureSpec.getSize(widthMeasureSpec)
        }
        else -> {
          defaultSize
        }
      }
    }

    val height = run {
      when (MeasureSpec.getMode(heightMeasureSpec)) {
        MeasureSpec.AT_MOST -> {
          min(
            defaultSize,
            MeasureSpec.getSize(heightMeasureSpec)
          )
        }
        MeasureSpec.EXACTLY -> {
          MeasureSpec.getSize(heightMeasureSpec)
        }
        else -> {
          defaultSize
        }
      }
    }

    this.setMeasuredDimension(width, height)
  }

  override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
    centerX = w / 2f
    centerY = h / 2f
    // Depends on strokeWidth, which init has already read before the first size change.
    radius = (min(w, h) - strokeWidth) / 2
    // Indexed assignment here is Kotlin's operator form of RectF.set(left, top, right, bottom).
    arcBounds[centerX - radius, centerY - radius, centerX + radius] = centerY + radius
  }

  /**
   * No clamping is applied, so values above 100 sweep past a full circle and negative values
   * reverse direction.
   */
  fun setProgress(progress: Float) {
    this.progress = progress
    invalidate()
  }
}
