package io.belvinor.android.box.view

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * Marquee text view
 *
 */
class MarqueeTextView(context: Context, attrs: AttributeSet?) : TextView(context, attrs, 0) {
  /**
   * Because Marquee can only perform scrolling operations when it has focus,
   * we have to "cheat" in this way
   * @return true
   */
  override fun isFocused(): Boolean {
    // Several instances can therefore scroll at once, whichever view actually holds focus.
    return true
  }
}
