/*
 * Base list adapter for SelectorInfo rows. Each bind runs the base binding first, then passes the
 * holder to the subclass's selected or unselected hook according to the item's flag. Each item
 * click sends the clicked position to an ActionDispatcher built on this adapter.
 */
package app.selector2

import app.gallefen.ActionDispatcher
import androidx.viewbinding.ViewBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import ui.base.BindingAdapter

abstract class SelectorAdapter: BindingAdapter() {

    init {
        setOnItemClickListener { _, _, position -> ActionDispatcher(this, 21).invoke(position) }
    }

    abstract fun onSelectionChanged(info: SelectorInfo, position: Int)
    abstract fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>)
    abstract fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>)


    final override fun bindItem(item: Any, holder: SimpleBindingViewHolder<ViewBinding>) {
        // Every item must be a SelectorInfo; any other type throws ClassCastException here.
        item as SelectorInfo
        super.bindItem(item, holder)
        if (item.isSelected) {
            bindSelected(item, holder)
        } else {
            bindUnselected(item, holder)
        }
    }

    /**
     * Same steps as bindItem, for the adapter's convert entry point.
     */
    final override fun convert(holder: SimpleBindingViewHolder<ViewBinding>, item: Any) {
        item as SelectorInfo
        super.bindItem(item, holder)
        if (item.isSelected) {
            bindSelected(item, holder)
        } else {
            bindUnselected(item, holder)
        }
    }
}
