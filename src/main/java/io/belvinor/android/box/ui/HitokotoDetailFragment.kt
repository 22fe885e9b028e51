/*
 * Shows one HitokotoData entry: its title, "dynasty · author", its quotes and a row of five
 * selectors. The binding inflater, controller, view-ready action and bundle handler come from
 * factory overrides. HitokotoDetailHandler serves as both the bundle handler (built with 0) and
 * the view-ready action (built with 1). Refreshes, whether from refreshData or from
 * HitokotoReceiver, end in bindData, which writes data into the views and does nothing until both
 * a binding and data exist.
 */
package io.belvinor.android.box.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.view.isVisible
import android.view.LayoutInflater
import android.view.ViewGroup
import app.data.ObservableStateHolder
import app.debug2.HitokotoDetailHandler
import app.debug2.ShiciDetailBindingInflater
import app.home.LogBuffer as StartupTask
import app.media3.MediaTaskCallback
import page.PageType
import app.ui.binding.ShiciTitleSelectorBinding
import app.util4.MultiTypeWrapper
import app.widget.SelectorGroup
import io.belvinor.android.box.data.HitokotoData
import ui.base.BindingFragment

class HitokotoDetailFragment : BindingFragment<ShiciTitleSelectorBinding>() {

  override fun getLargeStyle(): PageType = PageType.POEM_DETAIL
  
  // 选择器
  val selector = SelectorGroup().apply {
    // The tab listener gets this fragment, so a tab choice can reach the fragment's state.
    addSelectListener(HitokotoTabListener(this@HitokotoDetailFragment))
  }

  // 当前选中索引
  var selectedIndex = 0

  /**
   * Stays null until set from outside this class; bindData returns early while it is null.
   */
  var data: HitokotoData? = null

  // The widget and data ids from the arguments; -1 when absent.
  var widgetId = -1
  var itemId = -1

  override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> ShiciTitleSelectorBinding
    = ShiciDetailBindingInflater()

  override fun createController(): ObservableStateHolder = StartupTask(this, requireActivity(), 3)

  override fun createViewReadyAction(): (ShiciTitleSelectorBinding) -> Unit = HitokotoDetailHandler(this, 1)

  override fun createFallbackBuilder(): (Bundle) -> Unit = HitokotoDetailHandler(this, 0)

  override fun refreshData(isShown: Boolean) {
    // Always passes true to super whatever isShown is, then binds only when a view binding exists.
    super.refreshData(true)

    if (!hasBinding()) return

    bindData()
  }
  
  /**
   * Marks only the selector at position selectedIndex as chosen; for example, index 2 passes true
   * for selector3 alone. An index outside 0..4 leaves all five unselected.
   */
  fun ShiciTitleSelectorBinding.updateSelection() {
    selector.onSelectorChanged(selectedIndex == 0, selector1)
    selector.onSelectorChanged(selectedIndex == 1, selector2)
    selector.onSelectorChanged(selectedIndex == 2, selector3)
    selector.onSelectorChanged(selectedIndex == 3, selector4)
    selector.onSelectorChanged(selectedIndex == 4, selector5)
  }

  fun bindData() {
    if (!hasBinding()) return
    val binding = this.binding
    val data = data ?: return

    binding.label4.text = data.title
    // For example, dynasty "A" and author "B" show as "A · B".
    binding.label1.text = data.dynasty + " · " + data.author
    binding.label3.text = data.quotes

    // Selection is applied before visibility, so a hidden selector can still be marked chosen when
    // selectedIndex points at it. selector1 is never hidden here.
    binding.updateSelection()
    binding.selector2.isVisible = data.notes.isNotEmpty()
    binding.selector3.isVisible = data.translate.isNotEmpty()
    binding.selector4.isVisible = data.appreciation.isNotEmpty()
    binding.selector5.isVisible = data.background.isNotEmpty()

  }

  /**
   * Ignores the broadcast's contents: it runs the bundle handler on an empty Bundle and then
   * refreshes the fragment.
   */
  inner class HitokotoReceiver: BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
      HitokotoDetailHandler(this@HitokotoDetailFragment, 0).invoke(Bundle())
      this@HitokotoDetailFragment.refreshData(true)
    }
  }
}
