package app.listener

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BaseQuickAdapter over [data] whose subclasses build their own holders, so no item layout is
 * given. Header and footer views are BaseQuickAdapter's.
 */
abstract class CardView2<T>(data: MutableList<T>) : BaseQuickAdapter<T, BaseViewHolder>(0, data) {

    fun hasHeaderView(): Boolean = hasHeaderLayout()

    val listener: OnItemClickListener?
        get() = getOnItemClickListener()

    companion object {
        /** Puts [view] in the header's first place, replacing the one there. */
        @JvmStatic
        fun addHeaderView(adapter: BaseQuickAdapter<*, *>, view: View): Int = adapter.setHeaderView(view)

        @JvmStatic
        fun addFooter(adapter: BaseQuickAdapter<*, *>, view: View): Int = adapter.addFooterView(view)

        @JvmStatic
        fun attach(adapter: BaseQuickAdapter<*, *>, view: View): Int = adapter.addFooterView(view)
    }
}
