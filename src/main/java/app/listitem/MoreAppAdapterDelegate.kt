/*
 * Plugs the more-app list row into BindingAdapter: MoreAppBindingInflater makes the views and
 * MoreAppItemBinder fills them.
 */
package app.listitem

import androidx.viewbinding.ViewBinding
import app.ui.binding.ConstraintImageDualTextBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.SettingMoreAppData
import ui.base.BindingAdapter

class MoreAppAdapterDelegate : BindingAdapter() {

    override fun createController() = MoreAppBindingInflater.inflater

    /**
     * item must be a SettingMoreAppData, or the cast throws ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun update(
        item: Any,
        helper: SimpleBindingViewHolder<ViewBinding>,
    ) = MoreAppItemBinder(item as SettingMoreAppData, this) as (ViewBinding) -> Unit
}
