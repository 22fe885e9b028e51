/*
 * A holder whose binding action does nothing, so update leaves its views unchanged.
 */
package io.belvinor.android.box.binding

import androidx.viewbinding.ViewBinding

class SimpleBindingViewHolder<VB : ViewBinding>(binding: VB
) : BindingViewHolder<VB, Any>(binding) {

  override fun getBindingAction(item: Any): (VB) -> Unit = {}
}
