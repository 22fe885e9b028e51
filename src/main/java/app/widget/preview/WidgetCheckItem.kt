/*
 * Runs a selectable list of widget drafts, each shown with a checkbox. A selection change hands
 * the chosen draft to onSelect, rows are inflated by one shared inflater, and each row's binding
 * is built by a WidgetActionLambda. The adapter is also a coroutine scope on the main thread.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import app.accessibility.WidgetActionLambda
import app.widget.data.WidgetDraft
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.LoadingCheckAltBinding
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope

class WidgetCheckItem(
    private val key: String,
    val onSelect: (WidgetDraft) -> Unit
) :
    SelectorAdapter(), CoroutineScope {
    val scope = MainScope()

    /**
     * Because this delegates to scope, coroutines launched on this adapter share its main-thread
     * job.
     */
    override val coroutineContext get() = scope.coroutineContext

    /** "type_query" lists the widgets with their query mark and remove button; "type_add" picks one. */
    val mode: String get() = key

    val items: List<Any> get() = data
    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        // The item's info must be a WidgetDraft; any other type throws.
        onSelect(item.info as WidgetDraft)
    }

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding {
        return WidgetItemBindingInflater
    }

    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>,
    ): (ViewBinding) -> Unit {
        // The returned lambda holds the item, this adapter and the holder (the large row bind).
        return { WidgetActionLambda(item, this, 10, helper).invoke(it) }
    }

    override fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        // The checkbox is found by id in the holder, and only its checked state reflects
        // selection.
        val binding = holder.getView<CheckBox>(R.id.checkbox)
        binding.isChecked = false
    }

    override fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        val binding = holder.getView<CheckBox>(R.id.checkbox)
        binding.isChecked = true
    }

}
