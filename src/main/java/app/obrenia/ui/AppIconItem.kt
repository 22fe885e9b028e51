/*
 * An adapter item that inflates the summary app-icon layout through AppIconInflater and binds
 * nothing in update.
 */
package app.obrenia.ui

import app.widget4.AppUsageItem
import io.belvinor.android.box.binding.SimpleBindingViewHolder
import io.belvinor.android.box.databinding.ListItemSummaryAppIconBinding
import ui.base.BindingAdapter
import androidx.viewbinding.ViewBinding

class AppIconItem : BindingAdapter() {

  override fun createController() = AppIconInflater.inflater

  override fun update(
    item: Any,
    helper: SimpleBindingViewHolder<ViewBinding>
  ): (ViewBinding) -> Unit = {
  }
}
