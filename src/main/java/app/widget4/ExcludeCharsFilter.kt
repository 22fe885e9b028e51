package app.widget4

import android.text.InputFilter
import android.text.Spanned

/**
 * Drops typed characters that match one of the excluded characters.
 */
class ExcludeCharsFilter(val excludedChars: CharArray) : InputFilter {
  override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
    return StringBuilder().apply {
      for (i in start until end) {
        val ch = source[i]
        var index = -1
        // Every entry of the excluded array is checked.
        for (j in excludedChars.indices) {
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
