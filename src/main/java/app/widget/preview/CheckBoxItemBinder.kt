package app.widget.preview

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.viewbinding.ViewBinding
import app.accessibility.WidgetActionLambda
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.ui.binding.LoadingPageBinding
import app.widget.data.WidgetDraft
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import kotlinx.coroutines.CoroutineScope

/**
 * Checkbox rows in a selector; selection changes go to onCheckedChange.
 */
class CheckBoxItemBinder(
    private val label: String,
    private val onCheckedChange: Function1<WidgetDraft, Unit>,
) : SelectorAdapter(), CoroutineScope {

    private val checkedState: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.MainScope()

    override val coroutineContext get() = checkedState.coroutineContext

    /** "type_query" lists the widgets with their install and remove buttons; "type_add" picks one. */
    val mode: String get() = label

    /** Scope of the row jobs that draw the previews. */
    val scope: kotlinx.coroutines.CoroutineScope get() = checkedState

    /** Told of the draft whose row was selected. */
    val onSelect: Function1<WidgetDraft, Unit> get() = onCheckedChange

    val items: List<Any> get() = data

    /**
     * Forwards item.info, the draft of the row; the position is ignored.
     */
    override fun onSelectionChanged(item: SelectorInfo, i: Int) {
        onCheckedChange.invoke(item.info as WidgetDraft)
    }

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding {
        return MyWidgetItemBindingInflater
    }

    /**
     * Both bind paths set the checkbox explicitly, so it always mirrors selection.
     */
    override fun bindUnselected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = false
    }

    override fun bindSelected(item: SelectorInfo, holder: SimpleBindingViewHolder<*>) {
        holder.getView<CheckBox>(R.id.checkbox).isChecked = true
    }

    @SuppressLint("CheckResult", "SetTextI18n")
    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>,
    ): (ViewBinding) -> Unit {
        // The returned lambda holds the item, this binder and the holder.
        return { WidgetActionLambda(item, this, 2, helper).invoke(it) }
    }
}
