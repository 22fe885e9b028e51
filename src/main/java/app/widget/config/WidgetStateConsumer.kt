/*
 * For kind 0, pushes a fresh list into the adapter that matches settings.widgetSize, then shows
 * either the list with its confirm button or the empty layout. Every other kind takes one draft
 * and records it in settings.selectedWidget; the first such pick also highlights the confirm
 * button.
 */
package app.widget.config

import android.view.View
import com.bradalor.birth.R
import app.ui.binding.CommonWidgetBinding
import app.selector2.SelectorInfo
import app.widget4.createRoundedDrawable
import app.widget.data.WidgetDraft

/** 0: shows the loaded widgets, 1 and others: remembers the picked widget. */
class WidgetStateConsumer(
    private val settings: WidgetPickerFragment,
    private val binding: CommonWidgetBinding,
    private val kind: Int
) : (Any?) -> Unit {


    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val items = p1 as List<WidgetDraft>
                if (settings.widgetSize == "small") {
                    // Every draft starts unchecked. A size other than "small" or "medium" falls
                    // back to smallAdapter, and a null adapter leaves the list untouched.
                    settings.smallAdapter?.setList(items.map { SelectorInfo(it, false) })
                } else if (settings.widgetSize == "medium") {
                    settings.mediumAdapter?.setList(items.map { SelectorInfo(it, false) })
                } else {
                    settings.smallAdapter?.setList(items.map { SelectorInfo(it, false) })
                }
                // Example: an empty list shows emptyLayout and hides both the recycler and the
                // confirm button.
                binding.confirmText.visibility = if (items.isNotEmpty()) View.VISIBLE else View.GONE
                binding.emptyLayout.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
                binding.recyclerView.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
            }

            1 -> {
                val seletedItem = p1 as WidgetDraft
                // Only the first pick, while nothing is selected yet, repaints the confirm button
                // yellow; later picks just replace the selection.
                if (settings.selectedWidget == null) {
                    binding.confirmText.background =
                        createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                settings.selectedWidget = seletedItem as WidgetDraft
            }

            else -> {
                val seletedItem = p1 as WidgetDraft
                if (settings.selectedWidget == null) {
                    binding.confirmText.background =
                        createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                settings.selectedWidget = seletedItem as WidgetDraft
            }
        }


    }
}
