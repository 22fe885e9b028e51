/*
 * Shows the widget components of one size family and lets a user pick one to place.
 * WidgetConfigCallback instances do the work around it: kind 0 copies the family and widget id
 * from the arguments into this fragment, kind 1 builds the three size lists and then calls
 * refreshComponentList. refreshComponentList picks the list for widgetFamily, moves the single
 * shared footer into it, and re-subscribes to the view model's query for that family. The item a
 * user taps is held in selectedComponent, which the save callback reads.
 */
package app.widget.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelStoreOwner
import ui.base.BindingFragment
import app.ui.binding.CommonWidgetBinding as FragmentCommonWidgetBinding
import io.belvinor.android.box.ui.common.CommonFooterView
import app.bootstrap.DelegatingObserver
import app.fragment2.ActivityPageAdapter
import page.PageType
import app.selector2.SelectorAdapter
import app.selector2.SelectorInfo
import app.data.ObservableStateHolder
import app.home.ViewModelStoreProvider
import app.widget.data.WidgetDraft
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.WidgetCheckItem
import app.widget2.WidgetViewModel

class CommonWidgetFragment : BindingFragment<FragmentCommonWidgetBinding>() {

    /**
     * Selects both the list shown and the query run. Any value other than "medium" or "large" uses
     * the small list.
     */
    var widgetFamily = "small"
    var smallWidgetList: CheckBoxItemBinder? = null
    var mediumWidgetList: CheckableItemDelegate? = null
    var largeWidgetList: WidgetCheckItem? = null
    /**
     * Written by the item callback built in WidgetConfigCallback kind 1. It stays null until an
     * item is tapped, and while it is null the confirm action saves nothing.
     */
    var selectedComponent: WidgetDraft? = null
    /**
     * Keeps the LiveData observed now so the next refresh can detach it first. Without that, a
     * query for an earlier family would keep filling the lists.
     */
    private var componentListSource: LiveData<*>? = null

    /**
     * Resolves to this fragment. The store, extras and factory lambdas below all share it, so the
     * view model is tied to this fragment as owner.
     */
    private val ownerProvider: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { this }

    private val viewModel: WidgetViewModel by createViewModelLazy(
        WidgetViewModel::class,
        { ViewModelStoreProvider(ownerProvider, 13).invoke() },
        DefaultCreationExtrasLambda(ownerProvider),
        DefaultViewModelFactoryLambda(this, ownerProvider)
    )

    /**
     * Built on first access and then reused. Because only one footer view exists, it has to leave
     * its current parent before it joins another list.
     */
    private val footerView = lazy<Any?>(UpdateLogFooterSupplier(this, 1))

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentCommonWidgetBinding {
        return CommonWidgetBindingInflater
    }

    override fun createController(): ObservableStateHolder {
        return ActivityPageAdapter(requireActivity(), 6)
    }

    override fun createViewReadyAction(): (FragmentCommonWidgetBinding) -> Unit {
        return WidgetConfigCallback(this, 1)
    }

    override fun createFallbackBuilder(): (Bundle) -> Unit {
        return WidgetConfigCallback(this, 0)
    }

    override fun getUnspecifiedPageName(): PageType = PageType.CHOOSE_WIDGET

    /**
     * Ignores the caller's flag and always forwards force = true, then reloads the component list.
     */
    override fun refreshData(force: Boolean) {
        super.refreshData(force = true)
        refreshComponentList()
    }

    fun refreshComponentList() {
        // Returns early before the views exist, since every step below touches the binding.
        if (!hasBinding()) return
        val ui = binding
        val adapter: SelectorAdapter? = when (widgetFamily) {
            "medium" -> {
                smallWidgetList?.removeAllFooterView()
                largeWidgetList?.removeAllFooterView()
                // A view can have only one parent. So after the other two lists drop their
                // footers, the shared footer is also detached from whatever still holds it before
                // the chosen list takes it.
                val footer = getFooterView()
                (footer.parent as? ViewGroup)?.removeView(footer)
                mediumWidgetList?.let { delegate ->
                    delegate.setFooterView(getFooterView())
                    delegate
                }
            }
            "large" -> {
                smallWidgetList?.removeAllFooterView()
                mediumWidgetList?.removeAllFooterView()
                val footer = getFooterView()
                (footer.parent as? ViewGroup)?.removeView(footer)
                largeWidgetList?.let { delegate ->
                    delegate.setFooterView(getFooterView())
                    delegate
                }
            }
            "small" -> {
                mediumWidgetList?.removeAllFooterView()
                largeWidgetList?.removeAllFooterView()
                val footer = getFooterView()
                (footer.parent as? ViewGroup)?.removeView(footer)
                smallWidgetList?.let { delegate ->
                    delegate.setFooterView(getFooterView())
                    delegate
                }
            }
            else -> {
                // For an unrecognised family the small list gets the footer, but the other lists
                // are not cleared first.
                smallWidgetList?.let { delegate ->
                    delegate.setFooterView(getFooterView())
                    delegate
                }
            }
        }

        // The adapter is null if the lists have not been built yet, so the recycler shows nothing.
        ui.recyclerView.setAdapter(adapter)

        componentListSource?.removeObservers(this)
        val source = viewModel.queryByFamily(widgetFamily)
        componentListSource = source
        // The target list is looked up on each emission, not at subscription time. Every item
        // arrives wrapped as unselected.
        source.observe(this, DelegatingObserver({ items: List<WidgetDraft> ->
            val target = when (widgetFamily) {
                "medium" -> mediumWidgetList
                "large" -> largeWidgetList
                else -> smallWidgetList
            }
            target?.setList(ArrayList(items.map { SelectorInfo(it, false) }))
            // For example, an empty result hides the confirm button and the recycler and shows the
            // empty layout. Any item reverses all three.
            ui.confirmText.setVisibility(if (items.isEmpty()) View.GONE else View.VISIBLE)
            ui.emptyLayout.setVisibility(if (items.isEmpty()) View.VISIBLE else View.GONE)
            ui.recyclerView.setVisibility(if (items.isEmpty()) View.GONE else View.VISIBLE)
        }, 5))
    }

    fun getFooterView(): CommonFooterView = footerView.value as CommonFooterView
}
