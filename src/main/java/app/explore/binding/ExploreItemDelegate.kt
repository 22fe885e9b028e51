/*
 * Maps explore items in a selector list to a pattern callback and a margin style. Selecting an
 * item passes the pattern of its default entry to onPatternSelected. The image view's margins drop
 * to zero when unselected and grow when selected, more so for non-small widget families.
 * ExploreItemBinder builds the row binding.
 */
package app.explore.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.errors.updateMargin
import app.errors.updateMarginAll
import dimens.dipIntToPx
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.FrameImageBinding
import com.bradalor.birth.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry

internal class ExploreItemDelegate(
    private val onPatternSelected: (String) -> Unit
) : SelectorAdapter() {


    /**
     * A null entry or a null pattern still calls the callback, with an empty string.
     */
    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        val item = item.info as ExploreItemData<*>

        (item.entry as ExploreItemDefaultEntry?)?.pattern
            .orEmpty()
            .let(onPatternSelected)
    }

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding =
        { inflater, parent, attach -> WidgetStyleBindingInflater.invoke(inflater, parent, attach) }

    override fun bindUnselected(item: SelectorInfo, helper: SimpleBindingViewHolder<*>) {
        val iv = helper.getView<View>(R.id.ivImage)
        // Zero clears any margin that bindSelected left on a reused row view.
        iv.updateMarginAll(iv.context.dipIntToPx(0))
    }

    override fun bindSelected(item: SelectorInfo, helper: SimpleBindingViewHolder<*>) {
        val iv = helper.getView<View>(R.id.ivImage)
        val data = item.info as ExploreItemData<*>
        // Only "small" gets an even 5dp margin. Any other family, null included, gets 10/5/10/5 dp
        // margins.
        if (data.widgetFamily == "small") {
            iv.updateMarginAll(iv.context.dipIntToPx(5))

        } else {
            iv.updateMargin(
                iv.context.dipIntToPx(10),
                iv.context.dipIntToPx(5),
                iv.context.dipIntToPx(10),
                iv.context.dipIntToPx(5)
            )
        }
    }

    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>
    ): (ViewBinding) -> Unit {
        // Every item reaching this adapter must be a SelectorInfo, or the cast fails.
        return ExploreItemBinder(item as SelectorInfo, this, 0)
    }

}
