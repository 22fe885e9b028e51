/*
 * Turns SelectorAdapter into a checkbox list of WidgetDraft rows that is also a coroutine scope
 * backed by its own MainScope. The adapter calls bindSelected or bindUnselected to tick or clear a
 * row's checkbox. It calls onSelectionChanged to pass the chosen draft to onItemClick, and update
 * to get a binder for each row that runs ItemBindAction with this delegate and the kind 6. The
 * remaining getters only expose constructor values or the same scope under other names.
 */
package app.widget.preview

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import app.widget.data.WidgetDraft
import app.accessibility.WidgetActionLambda as ItemBindAction
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.LoadingCheckBinding
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.CoroutineScope

class CheckableItemDelegate(
    val label: String,
    val onItemClick: (WidgetDraft) -> Unit
) : SelectorAdapter(), CoroutineScope {

    /**
     * Each instance makes its own scope, and both coroutineContext and selectionState read it.
     * Jobs launched on this delegate or through selectionState therefore share one Job and are
     * cancelled together.
     */
    val scope = MainScope()

    override val coroutineContext get() = scope.coroutineContext

    /** Scope the row preview jobs run in (Callback2 kind 6 draws the system-info preview there). */
    val selectionState: CoroutineScope get() = scope

    /** "type_query" lists the widgets with their install and remove buttons; "type_add" picks one. */
    val mode: String get() = label

    /** Told of the draft whose row was selected. */
    val onSelect: (WidgetDraft) -> Unit get() = onItemClick

    val items: List<Any> get() = data

    override fun onSelectionChanged(item: SelectorInfo, position: Int) {
        // The cast throws ClassCastException if a row's info is not a WidgetDraft, so every
        // SelectorInfo given to this adapter must wrap one.
        onItemClick(item.info as WidgetDraft)
    }

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding = MyWidgetMediumInflater

    override fun bindUnselected(
        item: SelectorInfo,
        holder: SimpleBindingViewHolder<*>
    ) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = false
    }

    override fun bindSelected(
        item: SelectorInfo,
        holder: SimpleBindingViewHolder<*>
    ) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = true
    }

    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>
    ): (ViewBinding) -> Unit = { ItemBindAction(item, this, 6, helper).invoke(it) }
}
