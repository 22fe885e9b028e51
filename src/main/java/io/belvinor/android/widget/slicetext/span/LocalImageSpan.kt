/*
 * Draws a local drawable centred on the text line and hands clicks to a ClickDelegateSpan. The
 * drawable is fetched through a weak-reference cache and drawn with its own bounds.
 */
package io.belvinor.android.widget.slicetext.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan
import android.view.View
import java.lang.ref.WeakReference

class LocalImageSpan(drawable: Drawable, clickBlock: (widget: View) -> Unit) :
  ImageSpan(drawable), SliceSpan {

  /**
   * The width is read from the drawable's bounds at construction, so bounds should be set before
   * the span is created.
   */
  private val delegateSpan = ClickDelegateSpan(drawable.bounds.width(), clickBlock)

  private var drawableRef: WeakReference<Drawable?>? = null

  override fun delegateSpan(): Any? = delegateSpan

  override fun canEllipsize(): Boolean = false

  /**
   * Returns the cached drawable while the weak reference holds. Otherwise it re-reads the
   * ImageSpan drawable and caches it again.
   */
  private fun getCachedDrawable(): Drawable? {
    var d: Drawable?
    drawableRef?.get().also {
      if (it != null) {
        d = it
        return d
      }
    }
    d = drawable
    drawableRef = WeakReference(d)
    return d
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    val d = getCachedDrawable() ?: return
    canvas.save()
    val fm = paint.fontMetricsInt
    //垂直居中
    var transY: Float = (bottom - (fm.bottom - fm.descent)).toFloat()
    transY -= (fm.descent - fm.ascent) / 2
    transY -= (d.bounds.height() / 2)
    canvas.translate(x, transY)
    d.draw(canvas)
    canvas.restore()
  }
}
