package app.birth.action

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.accessibility.WidgetActionLambda
import app.data.store.PermissionDialogHelper
import app.ui.binding.LinearRecyclerBinding
import adapter.ViewVisibility
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.bradalor.birth.R
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.main.domain.BoxReadRecyclerView
import ui.base.TypedBindingAdapter as BindingAdapter

class ExploreClassifyAdapter : BindingAdapter<ExploreClassify, SimpleBindingViewHolder<LinearRecyclerBinding>>() {
    @JvmField
    val pendingUpdates: LinkedHashMap<String, Int> = LinkedHashMap()
    var selectedPosition: Int = 0

    /** Measured height of a row by adapter position; the last row's padding is computed from it. */
    val heightCache: HashMap<Int, Int> = HashMap()

    /** Height of the list that holds the rows; the last row is padded so it can scroll to the top. */
    val containerHeight: Int
        get() = recyclerViewOrNull?.height ?: 0

    val items: List<Any>
        get() = data

    /**
     * The height NewExploreLayout gives the list on each measure (its setupForBottomPadding
     * callback); the same height containerHeight reads from the attached list.
     */
    var bottomPadding: Int = 0

    /** Replaces all rows with [items]. */
    fun setItems(items: MutableList<ExploreClassify>) {
        setList(items)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        val holder = holder as SimpleBindingViewHolder<LinearRecyclerBinding>
        val itemView = holder.itemView
        val vh: ViewVisibility = PermissionDialogHelper.getReadStateHandler(itemView)
        // The visibility callback is replaced on every attach, so a recycled holder tracks its
        // current recycler view.
        vh.onVisibilityChanged = ExploreClickHandler(vh, holder.itemView.findViewById<BoxReadRecyclerView>(R.id.recyclerView))::invoke
    }

    override fun createController(): Function3<LayoutInflater, ViewGroup, Boolean, LinearRecyclerBinding> {
        return ExploreClassifyInflater.INFLATER
    }

    override fun update(item: ExploreClassify, helper: SimpleBindingViewHolder<LinearRecyclerBinding>): (Any?) -> Any? {
        // A new click action is built on each bind for this item and holder.
        return WidgetActionLambda(helper, item, 1, this)
    }
}
