/*
 * A RecyclerView holder that owns a ViewBinding. Its update method applies whatever binding action
 * the subclass returns for each item.
 */
package io.belvinor.android.box.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

abstract class BindingViewHolder<VB : ViewBinding, T>(@JvmField val binding: VB
) : BaseViewHolder(binding.root) {

  constructor(parent: ViewGroup, inflate: (LayoutInflater, ViewGroup, Boolean) -> VB) :
      this(inflate(LayoutInflater.from(parent.context), parent, false))

  fun update(item: T) {
    getBindingAction(item).invoke(binding)
  }

  abstract fun getBindingAction(item: T): (VB) -> Unit
}
