/*
 * Lists explore items with one holder layout per item type. getItemViewType returns each item's
 * itemType, onCreateViewHolder uses that value as the key into factories, and convert passes the
 * item to the created holder's update.
 */
package app.listitem

import android.util.SparseArray
import android.view.ViewGroup
import app.listener.CardView2
import app.viewholder.ViewHolderFactory
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import io.belvinor.android.box.binding.BindingViewHolder
import io.belvinor.android.box.data.ExploreItemData

class ExploreItemAdapter : CardView2<ExploreItemData<*>>(ArrayList()) {

    val factories = SparseArray<(ViewGroup) -> Any?>().apply {
        put(0, ViewHolderFactory(8))
        put(1, ViewHolderFactory(9))
        put(2, ViewHolderFactory(10))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // Only keys 0, 1 and 2 are registered. Any other itemType gets null from the SparseArray
        // lookup, so this invoke fails.
        return factories[viewType].invoke(parent) as BindingViewHolder<*, *>
    }

    override fun convert(holder: BaseViewHolder, item: ExploreItemData<*>) {
        (holder as BindingViewHolder<*, ExploreItemData<*>>).update(item)
    }

    fun setData(items: Collection<ExploreItemData<*>>) = setList(items)

    override fun getItemViewType(position: Int): Int {
        return data[position].itemType
    }

}
