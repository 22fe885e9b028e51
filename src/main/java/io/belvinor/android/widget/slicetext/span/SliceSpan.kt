package io.belvinor.android.widget.slicetext.span

/**
 * 部分图片 Span 如 [RemoteImageSpan] 和 [LocalImageSpan] 因为代理了点击事件，
 * 所以需要说明 [delegateSpan]
 */
interface SliceSpan {
  fun canEllipsize(): Boolean = true

  /**
   * Spans that forward clicks return the span handling them; others return null.
   */
  fun delegateSpan(): Any? = null
}
