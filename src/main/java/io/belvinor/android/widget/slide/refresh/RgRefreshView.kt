/*
 * Draws a refresh indicator whose look depends on status: while dragging, a fixed arc and a stick
 * that grows with the drag fraction; while loading or restoring, an arc that widens toward a
 * near-full circle as the stick shrinks, redrawn every frame. Callers move status and fraction
 * only through updateRefresh, reset returns everything to IDLE, and layout centres the drawing
 * using the height given to updateVisibleHeight.
 */
package io.belvinor.android.widget.slide.refresh

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.IntDef
import androidx.core.content.ContextCompat
import io.belvinor.android.sdk.ktx.content.dip
import io.belvinor.android.widget.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention
import kotlin.math.max
import kotlin.math.min

internal class RgRefreshView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

  @IntDef(
      Status.DRAGGING,
      Status.DRAGGING_FULL,
      Status.LOADING,
      Status.RESTORE,
      Status.IDLE
  )
  @Retention(AnnotationRetention.SOURCE)
  annotation class Status {
    companion object {
      const val DRAGGING = 1 // 拖动下拉
      const val DRAGGING_FULL = 2 // 拖动下拉并且全部下拉出来了
      const val LOADING = 3 // 正在刷新
      const val RESTORE = 4 // 刷新以后恢复顶部
      const val IDLE = 0 // 闲置状态 （刚启动或者恢复顶部以后的状态）
    }
  }

  private val lightColor = ContextCompat.getColor(context, R.color.widget_refresh_view_light_color)
  private val dimColor = ContextCompat.getColor(context, R.color.widget_refresh_view_dim_color)

  private val paint = Paint().apply {
    style = Paint.Style.STROKE
    isAntiAlias = true
  }

  private val path = Path()
  private val oval = RectF()
  private val oval2 = RectF()
  private var startX: Int = 0
  private var startY: Int = 0

  /**
   * Mutable because RESTORE thins it each frame; lineLength and radius are fixed from this
   * starting value and do not shrink with it.
   */
  private var strokeWidth = context.dip(5).toFloat()
  private val lineLength: Float =
      2.6f * strokeWidth
  private val radius = strokeWidth * 1.75f
  private val degrees = intArrayOf(84, 353)
  private var animFraction = 0.1f
  private var strokeAnimFraction = 0.1f
  private var visibleHeight: Int = 0

  private var fillColor = dimColor
  private var unFillColor = lightColor

  private fun updateColors(inverse: Boolean) {
    fillColor = if (inverse) lightColor else dimColor
    unFillColor = if (inverse) dimColor else lightColor
  }

  @Status
  var status: Int = Status.IDLE
    private set

  /**
   * Swaps the two colours and, in drag mode, hides the background stick.
   */
  var inverseColor: Boolean = false
    set(value) {
      field = value
      updateColors(value)
      invalidate()
    }

  init {
    paint.strokeWidth = strokeWidth
  }

  fun isLoading(): Boolean = status == Status.LOADING

  /**
   * The oval spans startX - 2·radius to startX, so adding radius centres the arc on width / 2.
   */
  fun updateStartPos(width: Int, height: Int) {
    startX = (width / 2 + radius).toInt()
    startY = height / 2
  }

  override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
    super.onLayout(changed, left, top, right, bottom)
    // Uses visibleHeight rather than the measured height; a height passed to updateVisibleHeight
    // only takes effect at the next layout.
    updateStartPos(measuredWidth, visibleHeight)
  }

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    when (status) {
      Status.DRAGGING, Status.DRAGGING_FULL -> {
        drawJikeLogo(canvas)
      }
      Status.LOADING, Status.RESTORE -> {
        drawCircle(canvas)
      }
    }
  }

  /**
   * Drag pose: a fixed 84-degree arc plus a stick whose length follows the fraction, capped at
   * lineLength once it passes 1.
   */
  private fun drawJikeLogo(canvas: Canvas) {
    path.reset()
    path.moveTo(startX.toFloat(), startY.toFloat())
    oval.set(startX - 2 * radius, startY - radius, startX.toFloat(), startY + radius)
    paint.color = fillColor
    path.addArc(oval, 0F, degrees[0].toFloat())
    canvas.drawPath(path, paint)

    // draw stick
    if (!inverseColor) {
      // Full-length stick in the unfilled colour, drawn first so the filled stick covers it.
      path.reset()
      path.moveTo(startX.toFloat(), startY.toFloat())
      path.lineTo(startX.toFloat(), startY - lineLength)
      paint.color = unFillColor
      canvas.drawPath(path, paint)
    }

    path.reset()
    path.moveTo(startX.toFloat(), startY.toFloat())
    path.lineTo(startX.toFloat(), startY - lineLength * min(animFraction, 1f))
    paint.color = fillColor
    canvas.drawPath(path, paint)
  }

  private fun drawCircle(canvas: Canvas) {
    paint.isAntiAlias = true

    // Each frame the step grows by 1/360 and the width is multiplied by (1 − step): from 15px and
    // the reset step 0.1, the first frame gives 15 × (1 − 0.1028) ≈ 13.5, never below 1px.
    if (status == Status.RESTORE) {
      strokeAnimFraction = min(strokeAnimFraction + 1f / 360f, 1f)
      strokeWidth -= strokeAnimFraction * strokeWidth
      strokeWidth = max(strokeWidth, 1f)
      paint.strokeWidth = strokeWidth
    }

    // draw circle
    path.reset()
    oval2.set(startX - 2 * radius, startY - radius, startX.toFloat(), startY + radius)
    paint.color = fillColor
    // Sweep is 84 + 269 × animFraction: 84° at fraction 0, 353° at 1.
    path.addArc(oval2, 0f, degrees[0] + (degrees[1] - degrees[0]) * animFraction)
    canvas.drawPath(path, paint)

    // draw stick
    path.reset()
    path.moveTo(startX.toFloat(), (startY + 1).toFloat())
    // Length is lineLength × (1 − animFraction), so the stick vanishes as the arc closes.
    path.lineTo(
        startX.toFloat(),
        (startY + 1) - lineLength + lineLength * animFraction
    )
    canvas.drawPath(path, paint)
    // Adds 0.05 per frame, so from startLoading's 0 the arc completes in about 20 frames.
    animFraction = min(animFraction + 0.05f, 1f)
    // Once nearly complete the whole view spins about the arc's centre; subtracting 348 each frame
    // equals turning 12 degrees clockwise.
    if (animFraction >= 0.95f) {
      pivotX = startX - radius
      pivotY = startY.toFloat()
      rotation -= 348
    }
    // Keeps frames coming while LOADING or RESTORE; once reset sets IDLE, onDraw stops calling
    // this.
    invalidate()
  }

  class RefreshBean {
    internal var fraction: Float = 0f
    @Status
    internal var status: Int = Status.IDLE

    /**
     * Any status but RESTORE with fraction 1 or more becomes DRAGGING_FULL, e.g. (1.2, DRAGGING)
     * gives fraction 1.2, DRAGGING_FULL; RESTORE always gets fraction 1.
     */
    constructor(fraction: Float, @Status status: Int) {
      this.status = status
      if (status == Status.RESTORE) {
        this.fraction = 1f
        this.status = status
      } else {
        this.fraction = fraction
        if (fraction >= 1F) {
          this.status = Status.DRAGGING_FULL
        }
      }
    }

    constructor(@Status status: Int) {
      fraction = 0f
      this.status = status
    }
  }

  fun updateRefresh(refreshBean: RefreshBean) {
    this.animFraction = refreshBean.fraction
    this.status = refreshBean.status
    invalidate()
  }

  fun updateVisibleHeight(height: Int) {
    this.visibleHeight = height
  }

  fun canDrag(): Boolean {
    return status == Status.IDLE || status == Status.DRAGGING || status == Status.DRAGGING_FULL
  }

  /**
   * Undoes what the loading animations changed: fraction, stroke width and rotation; it does not
   * call invalidate itself.
   */
  fun reset() {
    animFraction = 0.1f
    strokeAnimFraction = 0.1f
    status = Status.IDLE
    strokeWidth = context.dip(5).toFloat()
    paint.strokeWidth = strokeWidth // 重置
    rotation = 0F
  }
}
