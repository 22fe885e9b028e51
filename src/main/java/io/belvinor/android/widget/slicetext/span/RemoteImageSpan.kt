/*
 * Shows an image fetched through ExternalUtil.imageLoader, sized from the TextView's text size and
 * the given ratio. Loading starts at construction. While the image is missing, getDrawable returns
 * a placeholder of the same size and retries the load. When the image arrives, the TextView is
 * invalidated, but only after draw has run at least once.
 */
package io.belvinor.android.widget.slicetext.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.DynamicDrawableSpan
import android.view.View
import android.widget.TextView
import io.belvinor.android.widget.slicetext.span.load.ImageLoadCallback
import io.belvinor.android.widget.slicetext.span.load.NoneDrawable
import io.belvinor.android.widget.utils.ExternalUtil
import kotlin.math.roundToInt

/**
 * 加载网络图片的 Span，需要在构造方法中传入宽高比。
 */
open class RemoteImageSpan(
  private val tv: TextView,
  private val url: String,
  ratio: Float = 1.0f,
  clickBlock: (widget: View) -> Unit,
) : DynamicDrawableSpan(), SliceSpan {

  private val height: Int = tv.textSize.roundToInt()
  /**
   * Example: a text size of 42.4 rounds to a height of 42, and a ratio of 1.5 gives a width of 63.
   */
  private val width: Int = (height * ratio).roundToInt()

  private var drawable: Drawable? = null
  /**
   * Guards against a second load request while one is still pending.
   */
  private var loading: Boolean = false
  /**
   * Cleared by onClear, which makes draw skip the image even though drawable still holds it.
   */
  private var ready: Boolean = false

  // 标记是否调用过 draw，调用过说明对应 TextView 已经显示在屏幕上了
  private var onDrawCall: Boolean = false

  private val delegateSpan = ClickDelegateSpan(width, clickBlock)

  init {
    loadDrawable()
  }

  override fun delegateSpan(): Any? = delegateSpan

  override fun canEllipsize(): Boolean = false

  /**
   * The bounds are set on every call, so the loaded resource is forced to width by height whatever
   * its own size.
   */
  override fun getDrawable(): Drawable {
    drawable?.also {
      it.setBounds(0, 0, width, height)
      return it
    }
    loadDrawable()
    // The placeholder keeps the same bounds, so the layout reserves space before the image is
    // ready.
    return NoneDrawable().apply {
      setBounds(0, 0, width, height)
    }
  }

  private fun loadDrawable() {
    if (loading) return
    loading = true
    ExternalUtil.imageLoader.invoke(
      tv, url,
      object : ImageLoadCallback {
        override fun onReady(resource: Drawable) {
          loading = false
          ready = true
          drawable = resource
          if (onDrawCall) tv.invalidate()
        }

        // loading is left unchanged, so the next getDrawable call does not reload while it stays
        // true.
        override fun onClear() {
          ready = false
        }

        // Resetting loading lets a later getDrawable call retry the request.
        override fun onFail() {
          loading = false
        }
      }
    )
  }

  override fun draw(
    canvas: Canvas,
    text: CharSequence?,
    start: Int,
    end: Int,
    x: Float,
    top: Int,
    y: Int,
    bottom: Int,
    paint: Paint
  ) {
    // This is set before the ready check, so a load that finishes later knows the view has been
    // drawn and invalidates it.
    onDrawCall = true
    if (!ready) return
    val d = getDrawable()
    // simplest version to align center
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
