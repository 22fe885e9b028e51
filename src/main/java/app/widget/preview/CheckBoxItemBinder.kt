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
import com.bun.miitmdid.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import ui.click.ClickAction

/**
 * Checkbox rows in a selector; selection changes go to onCheckedChange.
 */
class CheckBoxItemBinder(
    private val label: String,
    private val onCheckedChange: Function1<SelectorInfo?, Unit>,
) : SelectorAdapter(), ClickAction {

    private val checkedState: kotlinx.coroutines.CoroutineScope = kotlinx.coroutines.MainScope()

    /**
     * Forwards item.info, which may be null; the position is ignored.
     */
    override fun onSelectionChanged(item: SelectorInfo, i: Int) {
        onCheckedChange.invoke(item.info)
    }

    override fun bindingInflater(): Function3<LayoutInflater, ViewGroup, Boolean, ViewBinding> {
        return MyWidgetItemBindingInflater.INFLATE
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
        item: SelectorInfo,
        helper: SimpleBindingViewHolder<LoadingPageBinding?>,
    ): Function1<Any?, Function0<Unit>> {
        // The returned lambda holds the item, this binder and the holder.
        return WidgetActionLambda(item, this, 2, helper)
    }
}
