/*
 * List adapter for the tutorial screen in which each row shows one tutorial image. It gives the
 * base adapter the row inflater, and for each TutorialItem it returns a binding lambda that loads
 * item.content into ivImage with Glide.
 */
package ui.tutorial

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import app.links.TutorialItem
import com.bumptech.glide.Glide
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.databinding.ListItemWidgetAddTutorialBinding
import modules.AdapterModule
import ui.base.BindingAdapter

/**
 *   小组件添加教程列表
 */

class WidgetAddTutorialAdapter : BindingAdapter(), AdapterModule {

    override fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding {
        return WidgetAddTutorialItemInflater
    }

    @Suppress("UNCHECKED_CAST")
    override fun update(item: Any, holder: SimpleBindingViewHolder<ViewBinding>): (ViewBinding) -> Unit {
        // Narrows the untyped item and holder to the tutorial types and delegates to the typed
        // overload. An item that is not a TutorialItem throws ClassCastException; the lambda cast
        // is unchecked because of erasure.
        return update(
            item as TutorialItem,
            holder as SimpleBindingViewHolder<ListItemWidgetAddTutorialBinding>
        ) as (ViewBinding) -> Unit
    }

    /** Replaces the whole list with the given tutorial entries and redraws it. */
    fun setItems(items: List<TutorialItem>) {
        setList(items)
    }

    fun update(
        item: TutorialItem,
        helper: SimpleBindingViewHolder<ListItemWidgetAddTutorialBinding>
    ): (ListItemWidgetAddTutorialBinding) -> Unit {
        return {
            // Glide.with on the view ties the request to that view's lifecycle, and into()
            // replaces any earlier load on a recycled row.
            Glide.with(it.ivImage).load(item.content).into(it.ivImage)
        }
    }

}
