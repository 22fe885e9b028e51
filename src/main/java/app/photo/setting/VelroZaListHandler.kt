/*
 * Handles list results and item picks for the widget chooser, switched on actionId. Kind 0
 * receives the loaded drafts, wraps each one as an unchecked SelectorInfo, hands them to the
 * adapter matching fragment.size, and toggles the list, the empty state and the confirm button.
 * The other kinds take the tapped draft and store it in fragment.widgetAdapter, restyling the
 * confirm button on the first pick.
 */
package app.photo.setting

import androidx.core.view.isVisible
import app.ui.binding.CommonWidgetBinding
import com.bradalor.birth.R
import app.selector2.SelectorInfo
import app.widget4.GlideImageEngine
import app.widget.data.WidgetDraft

class VelroZaListHandler(
    val fragment: CommonWidgetFragment,
    val binding: CommonWidgetBinding,
    val actionId: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (actionId) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<WidgetDraft>
                val size2 = fragment.size
                // Any size other than "medium" falls back to the small adapter; a null adapter
                // leaves the list unchanged, but the visibility below is still updated.
                if (size2 == "small") {
                    val adapter = fragment.smallAdapter
                    if (adapter != null) {
                        val mapped = items.map { SelectorInfo(it, false) }
                        adapter.setList(mapped)
                    }
                } else if (size2 == "medium") {
                    val adapter = fragment.mediumAdapter
                    if (adapter != null) {
                        val mapped = items.map { SelectorInfo(it, false) }
                        adapter.setList(mapped)
                    }
                } else {
                    val adapter = fragment.smallAdapter
                    if (adapter != null) {
                        val mapped = items.map { SelectorInfo(it, false) }
                        adapter.setList(mapped)
                    }
                }
                // An empty result, for example zero drafts, hides the list and the confirm text
                // and shows the empty layout.
                binding.confirmText.isVisible = items.isNotEmpty()
                binding.emptyLayout.isVisible = items.isEmpty()
                binding.recyclerView.isVisible = items.isNotEmpty()
            }
            1 -> {
                val item = p1 as WidgetDraft
                // Only the first pick, with no draft stored yet, swaps the grey confirm background
                // set by the click handler for the yellow one; later picks just replace the stored
                // draft.
                if (fragment.widgetAdapter == null) {
                    binding.confirmText.background = GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                fragment.widgetAdapter = item
            }
            else -> {
                val item = p1 as WidgetDraft
                if (fragment.widgetAdapter == null) {
                    binding.confirmText.background = GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                fragment.widgetAdapter = item
            }
        }
    }
}
