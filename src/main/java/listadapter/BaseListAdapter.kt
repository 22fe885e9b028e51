package listadapter

import android.view.ViewGroup
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * A BRVAH list adapter without a fixed item layout: subclasses build every row holder themselves,
 * whatever its view type.
 */
abstract class BaseListAdapter<T, VH : BaseViewHolder>(data: MutableList<T>?) : BaseQuickAdapter<T, VH>(0, data) {

    abstract fun onCreateDefViewHolder(parent: ViewGroup): VH

    override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateDefViewHolder(parent)
}
