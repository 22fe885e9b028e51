/*
 * Serves as a callback whose mode is fixed when it is built. In mode 0 it receives a list of
 * WidgetDraft items. It wraps each one in an unchecked SelectorInfo, hands the list to the adapter
 * that matches the fragment's widgetSize, and switches between the list and the empty layout. In
 * any other mode it receives a single WidgetDraft, which becomes the fragment's selectedComponent.
 */
package app.widget.config

import androidx.core.view.isVisible
import app.selector2.SelectorInfo
import app.ui.binding.CommonWidgetBinding
import app.widget.data.WidgetDraft
import app.widget4.createRoundedDrawable
import com.bradalor.birth.R

class ListUpdater(
    private val f: WidgetConfigFragment,
    private val binding: CommonWidgetBinding,
    private val _cls: Int     // 0=list loaded, else=item selected
) : (Any?) -> Unit
{
    override fun invoke(p1: Any?) {
        when (_cls)
        {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = p1 as List<WidgetDraft>
                // Any size other than "medium" falls back to smallAdapter, so a value such as
                // "large" fills the small list.
                val sizeType = f.widgetSize
                when (sizeType) {
                    "small" -> {
                        // If the adapter for the chosen size is still null, the items are dropped,
                        // but the visibility toggles below still run.
                        f.smallAdapter?.let { adapter ->
                            adapter.setList(items.map { SelectorInfo(it, false) })
                        }
                    }
                    "medium" -> {
                        f.mediumAdapter?.let { adapter ->
                            adapter.setList(items.map { SelectorInfo(it, false) })
                        }
                    }
                    else -> {
                        f.smallAdapter?.let { adapter ->
                            adapter.setList(items.map { SelectorInfo(it, false) })
                        }
                    }
                }
                // An empty list hides the confirm text and the RecyclerView and shows emptyLayout;
                // with 3 items it is the reverse.
                binding.confirmText.isVisible = items.isNotEmpty()
                binding.emptyLayout.isVisible = items.isEmpty()
                binding.recyclerView.isVisible = items.isNotEmpty()
            }

            1 -> {
                val item = p1 as WidgetDraft
                val styleView = binding.confirmText
                // The yellow background is applied only on the first selection, while
                // selectedComponent is still null; later picks keep it.
                if (f.selectedComponent == null) {
                    styleView.background = createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                f.selectedComponent = item
            }

            else -> {
                val item = p1 as WidgetDraft
                val styleView = binding.confirmText
                // Behaves the same as mode 1.
                if (f.selectedComponent == null) {
                    styleView.background = createRoundedDrawable(R.color.box_yellow, 0, 12f, 0f)
                }
                f.selectedComponent = item
            }
        }
    }
}
