/*
 * Computes the total image cache size, formats it with binary units and posts the text to item1 on
 * the main thread.
 */
package app.settings

import app.ui.binding.SettingsBinding
import app.widget4.GlideImageEngine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.math.ln
import kotlin.math.pow

suspend fun cacheSizeTask(fragment: AdvancedSettingsFragment, binding: SettingsBinding) {
  val s = GlideImageEngine.calculateTotalCacheSize(fragment.requireContext())
    .let { size ->
      if (size < 1024) {
        "$size B"
      } else {
        // The exponent picks the unit: 1572864 bytes gives 2, so the letter is M and the text is
        // "1.5 MB".
        val exponent = (ln(size.toDouble()) / ln(1024.0)).toInt()
        val c = "KMGTPE"[exponent - 1];
        String.format("%.1f %sB", size / 1024.0.pow(exponent.toDouble()), c)
      }
    }
  withContext(Dispatchers.Main) {
    binding.item1.setRightText(s)
  }
}
