package io.belvinor.android.widget.slicetext.span.load

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Draws nothing: holds a span's place while its image is loading. */
class NoneDrawable : Drawable() {
  override fun draw(canvas: Canvas) {}

  override fun setAlpha(alpha: Int) {}

  override fun setColorFilter(colorFilter: ColorFilter?) {}

  @Deprecated("Deprecated in Java")
  override fun getOpacity(): Int = PixelFormat.TRANSPARENT
}
