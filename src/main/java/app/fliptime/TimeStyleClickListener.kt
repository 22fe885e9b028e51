/*
 * Click handler that applies a style to the fragment's ColorBarBinding, based on an index fixed at
 * construction.
 */
package app.fliptime

import android.view.View
import app.ui.binding.ColorBarBinding

class TimeStyleClickListener(
    private val fragment: TimeWidgetSettingFragment,
    private val binding: ColorBarBinding,
    private val styleIndex: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        // Index 0 selects style 1, and every other index, negatives included, selects style 2.
        when (styleIndex) {
            0 -> fragment.applyStyleSelection(binding, 1)
            else -> fragment.applyStyleSelection(binding, 2)
        }
    }
}
