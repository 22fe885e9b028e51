/*
 * Handles touches on a TextView with Spanned text: it finds the clickable span under the finger,
 * calls onClick on a quick release and highlights the span while it is pressed. Touches that no
 * span takes are passed to a root view stored as a view tag. Two more view tags carry, between
 * events, an unfinished forwarded gesture and the span that is highlighted. An exception is logged
 * and the touch is reported as consumed.
 */
package io.belvinor.android.widget.slicetext

import android.graphics.Color
import android.text.Spanned
import android.text.style.ClickableSpan
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.TextView
import io.belvinor.android.widget.R
import io.belvinor.android.widget.slicetext.span.BaseClickableSpan
import io.belvinor.android.widget.slicetext.span.ClickDelegateSpan

/**
 * 用来处理 slice spans 的 click 和 touch 事件
 *
 * 1. click 事件以 BaseClickableSpan 的 [BaseClickableSpan.canConsumeClick] 为准，
 *    为 false 时其自身不会获得 click 回调。
 *
 * 2. 未被 span 消费的 touch 事件会转发给 root view
 */
class SliceSpansTouchListener : View.OnTouchListener {

  companion object {
    private val TAG = SliceSpansTouchListener::class.java.simpleName
  }

  /**
   * Time of the last ACTION_DOWN on a span; ACTION_UP compares against it.
   */
  private var lastActionDownTime = 0.toLong()

  override fun onTouch(v: View?, event: MotionEvent): Boolean {
    val buffer = (v as? TextView)?.run {
      text as? Spanned
    } ?: return false
    val tv = v

    return safeOnTouchEvent(tv, buffer, event)
  }

  private fun safeOnTouchEvent(
    tv: TextView,
    buffer: Spanned,
    event: MotionEvent
  ): Boolean {
    try {
      var consume = false
      val action = event.action
      // Turns the event point into layout coordinates by removing padding and adding scroll.
      var x = event.x.toInt()
      var y = event.y.toInt()
      x -= tv.totalPaddingLeft
      y -= tv.totalPaddingTop
      x += tv.scrollX
      y += tv.scrollY
      val layout = tv.layout
      val line = layout.getLineForVertical(y)
      var span = getClickSpan(tv, buffer, line, x)
      if (span == null && line < layout.lineCount - 1) {
        // 当前行已经没办法消费 x，尝试判断 y ~ 下一行的 y 范围内的两行的 click 事件
        if (layout.getLineTop(line + 1) - y < tv.lineSpacingExtra) {
          span = getClickSpan(tv, buffer, line + 1, x)
        }
      }
      if (span != null) {
        if (action == MotionEvent.ACTION_DOWN) {
          lastActionDownTime = System.currentTimeMillis()
        } else if (action == MotionEvent.ACTION_UP) {
          // released before the long press timeout counts as a click
          if (System.currentTimeMillis() - lastActionDownTime <=
            ViewConfiguration.getLongPressTimeout()
          ) {
            span.onClick(tv)
          }
        }

        if (tv.getTag(R.id.widget_slice_text_dispatch_event_not_finish) != null) {
          // action was read before this, so the checks below still see the original action.
          event.action = MotionEvent.ACTION_CANCEL
          // fire an cancel event
          dispatchEvent(tv, event)
        }

        consume = true
      }

      // fire spanned event
      val lastSpan = tv.getTag(R.id.widget_slice_text_span_event_not_finish) as? BaseClickableSpan
      // Only ACTION_DOWN keeps the highlight, so UP or MOVE restores the transparent background.
      if (action != MotionEvent.ACTION_DOWN) {
        span = null
      }
      if (lastSpan != span) {
        lastSpan?.setBgColor(tv, Color.TRANSPARENT)
        span?.let {
          it.setBgColor(tv, it.pressBgColor())
        }
        tv.setTag(R.id.widget_slice_text_span_event_not_finish, span)
      }
      return consume || dispatchEvent(tv, event)
    } catch (e: Exception) {
      Log.e(TAG, e.toString())
    }
    // Reached only after an exception.
    return true
  }

  /**
   * Takes the first ClickableSpan at the offset nearest clickX, and only if it is a
   * BaseClickableSpan with canConsumeClick. It is returned only if clickX is no greater than the
   * measured text from the line start to the span end plus the spanWidth of each ClickDelegateSpan
   * there. Text 80 wide and one delegate 20 wide allow clickX up to 100.
   */
  @Throws(IndexOutOfBoundsException::class)
  private fun getClickSpan(
    tv: TextView,
    buffer: Spanned,
    line: Int,
    clickX: Int
  ): BaseClickableSpan? {
    val layout = tv.layout
    val offset = layout.getOffsetForHorizontal(line, clickX.toFloat())
    val clickableSpans = buffer.getSpans(offset, offset, ClickableSpan::class.java)
    val span = clickableSpans.firstOrNull()?.let {
      (it as? BaseClickableSpan)?.takeIf { span -> span.canConsumeClick() }
    }
    val op = span?.let {
      val lineStart = layout.getLineStart(line)
      val lineEnd = buffer.getSpanEnd(it)
      if (lineEnd < lineStart || lineStart >= buffer.length || lineEnd < 0) {
        false
      } else {
        val lineText = buffer.subSequence(lineStart, lineEnd)
        val measureText =
          tv.paint.measureText(lineText, 0, lineText.length)

        val delegateSpans = buffer.getSpans(lineStart, lineEnd, ClickDelegateSpan::class.java)
        val delegateWidth = delegateSpans
          .fold(0) { width, span ->
            width + span.spanWidth
          }

        clickX <= delegateWidth + measureText
      }
    } ?: false
    return if (op) span else null
  }

  /**
   * Returns false without a root view tag. Otherwise the gesture is marked unfinished until UP or
   * CANCEL, and the cancel step above depends on this.
   */
  private fun dispatchEvent(
    v: View,
    event: MotionEvent
  ): Boolean {
    (v.getTag(R.id.widget_slice_text_root_view) as? View)?.run {
      onTouchEvent(event)

      val isFinish = when (event.action) {
        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> true
        else -> false
      }

      v.setTag(R.id.widget_slice_text_dispatch_event_not_finish, if (isFinish) null else Any())
      return true
    }
    return false
  }
}
