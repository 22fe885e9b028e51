package app.listitem

import app.ui.binding.ConstraintImageDualTextBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.SettingMoreAppData
import ui.base.BindingAdapter

class MoreAppAdapterDelegate : BindingAdapter<ConstraintImageDualTextBinding, SettingMoreAppData>() {

    /**
     * Every holder is inflated with the one shared MoreAppBindingInflater.
     */
    override fun createController() = MoreAppBindingInflater.inflater

    /**
     * Builds a new MoreAppItemBinder for each item. The helper argument is not used.
     */
    override fun update(
        item: SettingMoreAppData,
        helper: SimpleBindingViewHolder<ConstraintImageDualTextBinding>,
    ) = MoreAppItemBinder(item, this)
}
