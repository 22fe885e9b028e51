/*
 * Adapts untyped list items to view-binding rows. onCreateDefViewHolder builds each holder from
 * the inflater function that a subclass returns from createController. convert sends each bind
 * through bindItem to the binding lambda that the subclass returns from update. While attached to
 * a RecyclerView, the adapter keeps one registered data observer, and observerCleanup holds the
 * lambda that unregisters it, so attach and detach stay paired.
 */
package ui.base

import adapter.AdapterObserver
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import listadapter.BaseListAdapter
import app.widget.lambda.WidgetLambda

/***
 *   绑定视图容器
 */

abstract class BindingAdapter : BaseListAdapter<Any, SimpleBindingViewHolder<ViewBinding>> {

    /**
     * Starts the base adapter with an empty ArrayList, so no rows show until a list is set.
     */
    constructor() : super(ArrayList())

    override fun convert(holder: SimpleBindingViewHolder<ViewBinding>, item: Any) {
        bindItem(item, holder)
    }

    final override fun onCreateDefViewHolder(parent: ViewGroup): SimpleBindingViewHolder<ViewBinding> {
        // The row is inflated with attach set to false because RecyclerView adds row views itself.
        return SimpleBindingViewHolder(createController().invoke(LayoutInflater.from(context), parent, false))
    }

    abstract fun createController(): (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding

    open fun bindItem(item: Any, holder: SimpleBindingViewHolder<ViewBinding>) {
        update(item, holder).invoke(holder.binding)
    }

    abstract fun update(item: Any, holder: SimpleBindingViewHolder<ViewBinding>): (ViewBinding) -> Unit

    var observerCleanup: (() -> Unit)? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Any observer left from an earlier attach is removed before a new one is made, so at most
        // one stays registered if attach runs twice.
        observerCleanup?.also {
            it.invoke()
            observerCleanup = null
        }
        AdapterObserver(WidgetLambda(recyclerView, 12)).also {
            registerAdapterDataObserver(it)
            observerCleanup = {
                unregisterAdapterDataObserver(it)
            }
        }
    }

    final override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        // Clearing the field after invoking it keeps a later detach or attach from unregistering
        // the same observer again.
        observerCleanup?.also {
            it.invoke()
            observerCleanup = null
        }
    }
}
