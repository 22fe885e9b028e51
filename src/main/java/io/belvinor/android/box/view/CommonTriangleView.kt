/*
 * Fills the view with a triangle that has its apex at top centre and its base along the bottom
 * edge, using a fixed colour resource. The path is rebuilt on every draw from the current width
 * and height.
 */
package io.belvinor.android.box.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.bradalor.birth.R

class CommonTriangleView(context: Context, attributeSet: AttributeSet) :
  View(
    context, attributeSet, 0
  ) {

  private val paint = Paint()
  private val path = Path()

  override fun onDraw(canvas: Canvas) {
    super.onDraw(canvas)
    val color = ContextCompat.getColor(context, R.color.color_4C4C4C)
    paint.color = color

    val centerX = width.toFloat() / 2

    // The path is reused across draws, so it must be cleared before new points are added.
    path.reset()
    path.moveTo(centerX, 0f)
    path.lineTo(0f, height.toFloat())
    path.lineTo(width.toFloat(), height.toFloat())
    path.close()

    canvas.drawPath(path, paint)
  }
}
