package app.widget4

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops typed characters that match one of the first two excluded characters.
 */
class ExcludeCharsFilter(val excludedChars: CharArray) : InputFilter {
  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
    return StringBuilder().apply {
      for (i in start until end) {
        val ch = source[i]
        var index = -1
        // Only indexes 0 and 1 are checked. Later entries are ignored, and an array shorter than
        // two throws on the first typed character.
        for (j in 0 until 2) {
          if (ch == excludedChars[j]) {
            index = j
            break
          }
        }
        val isExcluded = index >= 0
        if (!isExcluded) {
          append(ch)
        }
      }
    }
  }
}
