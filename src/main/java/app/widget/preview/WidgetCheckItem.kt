package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.LoadingCheckAltBinding
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlinx.coroutines.MainScope
import ui.click.ClickListener

class WidgetCheckItem(
    private val key: String,
    private val onSelect: (SelectorInfo) -> Unit
) :
    SelectorAdapter(), ClickListener {
    private val scope = MainScope()
    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        // Only the wrapped info reaches the callback, not the SelectorInfo itself.
        onSelect(item.info)
    }

    /**
     * Every item shares the one stateless inflater object.
     */
    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> LoadingCheckAltBinding {
        return WidgetItemBindingInflater
    }

    override fun update(
        item: SelectorInfo,
        helper: SimpleBindingViewHolder<LoadingCheckAltBinding>,
    ): (SelectorInfo) -> Unit {
        // The returned callback does nothing, so update adds no per-item binding.
        return {}
    }

    override fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        // The checkbox is the only view reset for an unselected item.
        val binding = holder.getView<CheckBox>(R.id.checkbox)
        binding.isChecked = false
    }

    override fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        // Selection is shown only through the checkbox state.
        val binding = holder.getView<CheckBox>(R.id.checkbox)
        binding.isChecked = true
    }

}
