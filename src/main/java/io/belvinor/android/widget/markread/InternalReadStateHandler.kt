/*
 * Combines the attached, window-focus and visible flags into two derived states and reports each
 * one only when it flips. onChanged gets the state that needs all three flags. The optional
 * listener gets the state that ignores visibility. Every setter recomputes both.
 */
package io.belvinor.android.widget.markread

internal class InternalReadStateHandler(private val onChanged: (Boolean) -> Unit) {

  // 当前真正的可见状态
  private var focused = false

  private var focusedWithoutVisible = false

  // 是否用户可见
  private var isVisible = false

  // 是否已 Attached 到 Window
  private var isAttached: Boolean = false

  // 是否为 WindowFocus
  private var hasWindowFocus: Boolean = false

  private var onFocusWithoutVisibleChangeListener: ((Boolean) -> Unit)? = null

  fun setOnFocusWithoutVisibleChangeListener(listener: (Boolean) -> Unit) {
    onFocusWithoutVisibleChangeListener = listener
  }

  /**
   * This clears only the inputs and fires nothing, so the derived states keep their old values.
   * For example, focused stays true until a later setAttached(true) recomputes it and reports
   * false.
   */
  fun reset() {
    isAttached = false
    isVisible = false
    hasWindowFocus = false
  }

  fun setAttached(attached: Boolean) {
    isAttached = attached
    checkIfChanged()
  }

  fun setHasWindowFocus(hasFocus: Boolean) {
    hasWindowFocus = hasFocus
    checkIfChanged()
  }

  fun setVisible(visible: Boolean) {
    isVisible = visible
    checkIfChanged()
  }

  private fun checkIfChanged() {
    val focusedNow = isAttached && hasWindowFocus && isVisible
    if (focused != focusedNow) {
      focused = focusedNow
      onChanged(focused)
    }
    val focusedWithoutVisibleNow = isAttached && hasWindowFocus
    if (focusedWithoutVisible != focusedWithoutVisibleNow) {
      focusedWithoutVisible = focusedWithoutVisibleNow
      onFocusWithoutVisibleChangeListener?.invoke(focusedWithoutVisible)
    }
  }
}
