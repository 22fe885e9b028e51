package app.widget.config

import androidx.core.view.isVisible
import app.selector2.SelectorInfo
import app.ui.binding.CommonWidgetBinding
import app.widget.data.WidgetDraft
import app.widget4.GlideImageEngine
import com.bradalor.birth.R

/**
 * Kind 0 feeds the drafts of the chosen size into that size's adapter; kinds 1 (small list) and 2
 * (medium list) record the draft that was tapped.
 */
class UpdateLogCallbackWrapper(
    val fragment: WidgetConfigFragment,
    val binding: CommonWidgetBinding,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<WidgetDraft>
                // Every draft is submitted unchecked; any size but "medium" uses the small adapter.
                val mapped = items.map { SelectorInfo(it, false) }
                if (fragment.widgetSize == "medium") {
                    fragment.mediumAdapter?.setList(mapped)
                } else {
                    fragment.smallAdapter?.setList(mapped)
                }
                // An empty list hides the confirm button and the list and shows the empty layout.
                binding.confirmText.isVisible = items.isNotEmpty()
                binding.emptyLayout.isVisible = items.isNotEmpty().not()
                binding.recyclerView.isVisible = items.isNotEmpty()
            }
            else -> {
                val item = p1 as WidgetDraft
                // The confirm button turns yellow on the first pick only; later taps just replace
                // the draft.
                if (fragment.selectedComponent == null) {
                    binding.confirmText.background = GlideImageEngine.createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                fragment.selectedComponent = item
            }
        }
    }
}
