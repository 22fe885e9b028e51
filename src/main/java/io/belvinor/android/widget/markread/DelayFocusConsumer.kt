/*
 * Debounces a focus flag on the main thread: onFocused runs only once the flag has stayed true for
 * delayMillis, and any change cancels the pending call.
 */
package io.belvinor.android.widget.markread

import android.os.Handler
import android.os.Looper

internal class DelayFocusConsumer(
  private val delayMillis: Long,
  private val onFocused: () -> Unit
) {

  private var lastFocused = false

  private val handler = Handler(Looper.getMainLooper())

  private val runnable = object : Runnable {
    override fun run() {
      onFocused()
    }
  }

  fun onFocusChange(focused: Boolean) {
    // A repeated value is ignored, so it does not restart a pending delay.
    if (lastFocused != focused) {
      lastFocused = focused
      handler.removeCallbacks(runnable)
      if (focused) {
        handler.postDelayed(runnable, delayMillis)
      }
    }
  }
}
