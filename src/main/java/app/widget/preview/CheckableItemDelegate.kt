package app.widget.preview

import android.widget.CheckBox
import app.accessibility.WidgetActionLambda as ItemBindAction
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.LoadingCheckBinding
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlinx.coroutines.MainScope
import ui.click.ItemDelegate

class CheckableItemDelegate(
    val label: String,
    val onItemClick: (Any?) -> Unit
) : SelectorAdapter(), ItemDelegate {

    val scope = MainScope()

    /**
     * Only the selection's payload reaches the callback. The position is dropped.
     */
    override fun onSelectionChanged(item: SelectorInfo<*>, position: Int) {
        onItemClick(item.info)
    }

    override fun inflater() = MyWidgetMediumInflater

    /**
     * Each branch sets the checkbox explicitly, so neither state depends on what an earlier bind
     * left behind.
     */
    override fun bindUnselected(
        item: SelectorInfo<*>,
        holder: SimpleBindingViewHolder<LoadingCheckBinding>
    ) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = false
    }

    override fun bindSelected(
        item: SelectorInfo<*>,
        holder: SimpleBindingViewHolder<LoadingCheckBinding>
    ) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = true
    }

    /**
     * Binding is handed to ItemBindAction together with this delegate and the holder.
     */
    override fun update(
        item: SelectorInfo<*>,
        helper: SimpleBindingViewHolder<LoadingCheckBinding>
    ) = ItemBindAction(item, this, 6, helper)
}
