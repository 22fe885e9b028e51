/*
 * Global filter for double clicks, shared by every caller through one last-time and last-hash
 * pair.
 */
package io.belvinor.android.widget.slicetext.span

object FastClickChecker {
  var clickInterval: Long = 400
  private var lastClickTime = 0L
  private var lastClickViewHashCode = 0

  fun check(any: Any): Boolean {
    val cur = System.currentTimeMillis()
    val cur2 = any.hashCode()
    val interval = cur - lastClickTime
    // Example: a first click at 1000 ms is recorded; a click on the same object at 1300 ms has a
    // gap of 300, which is in 1 until 400, so it returns true and is not recorded. A click at 1450
    // has a gap of 450, so it returns false and becomes the new reference. A gap of 0 also counts
    // as a new click.
    return if (interval in 1 until clickInterval && cur2 == lastClickViewHashCode) true
    else {
      lastClickTime = cur
      lastClickViewHashCode = cur2
      false
    }
  }
}
