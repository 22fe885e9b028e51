package ui.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import listadapter.BaseListAdapter

/**
 * A list adapter whose rows are all one view binding [B]: a subclass gives the binding's inflater
 * (createController), may prepare each new holder (onHolderCreated), and for each bind gives the
 * action run on the row's binding (update). Starts with an empty list.
 */
abstract class ItemBindingAdapter<T, B : ViewBinding> :
    BaseListAdapter<T, SimpleBindingViewHolder<B>>(ArrayList()) {

    abstract val createController: (LayoutInflater, ViewGroup?, Boolean) -> B

    /** Called once for each holder right after its row is inflated. */
    open fun onHolderCreated(holder: SimpleBindingViewHolder<B>) {}

    /** The action that fills the holder's binding from [item]. */
    abstract fun update(item: T, helper: SimpleBindingViewHolder<B>): B.() -> Unit

    // attachToParent is false: RecyclerView adds the row view itself.
    override fun onCreateDefViewHolder(parent: ViewGroup): SimpleBindingViewHolder<B> {
        val holder = SimpleBindingViewHolder(createController(LayoutInflater.from(context), parent, false))
        onHolderCreated(holder)
        return holder
    }

    override fun convert(holder: SimpleBindingViewHolder<B>, item: T) {
        update(item, holder).invoke(holder.binding)
    }
}
