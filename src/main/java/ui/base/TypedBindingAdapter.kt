package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import listadapter.BaseListAdapter

/**
 * The typed form of [BindingAdapter]: rows of type [T] in holders [VH] (a SimpleBindingViewHolder
 * of the row's binding). A subclass gives the row inflater (createController) and, for each bind,
 * the action that fills the row's binding from the item (update). Starts with an empty list.
 */
abstract class TypedBindingAdapter<T, VH : SimpleBindingViewHolder<*>> :
    BaseListAdapter<T, BaseViewHolder>(ArrayList()) {

    abstract fun createController(): (LayoutInflater, ViewGroup, Boolean) -> ViewBinding

    /** The action run on the holder's binding for [item]; it receives the binding. */
    abstract fun update(item: T, helper: VH): Function1<Nothing, Any?>

    // attachToParent is false: RecyclerView adds the row view itself.
    override fun onCreateDefViewHolder(parent: ViewGroup): BaseViewHolder =
        SimpleBindingViewHolder(createController().invoke(LayoutInflater.from(context), parent, false))

    override fun convert(holder: BaseViewHolder, item: T) {
        @Suppress("UNCHECKED_CAST")
        val bindingHolder = holder as VH
        @Suppress("UNCHECKED_CAST")
        (update(item, bindingHolder) as (Any?) -> Any?).invoke(bindingHolder.binding)
    }
}
