/*
 * Lets the user pick a widget for the size in widgetSize. Kind 0 of NextStepClickHandler reads the
 * launch arguments, and kind 1 wires the views and then calls updateAdapter. updateAdapter swaps
 * adapters, moves the shared footer and re-subscribes to the list for the current size. The
 * WidgetViewModel lives in the parent fragment's store, so the parent shares it.
 */
package app.widget.config

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import ui.base.BindingFragment
import app.ui.binding.CommonWidgetBinding
import io.belvinor.android.box.ui.common.CommonFooterView
import app.listener.CardView2
import page.PageType
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget2.WidgetViewModel
import app.widget.data.WidgetDraft

class WidgetConfigFragment : BindingFragment<CommonWidgetBinding>() {
    var widgetSize: String = "large"

    /**
     * requireParentFragment throws when there is no parent fragment, so the ViewModel must not be
     * read before this fragment sits inside one.
     */
    private val ownerLazy: Lazy<ViewModelStoreOwner> = lazy(LazyThreadSafetyMode.NONE) { requireParentFragment() }
     val viewModel by createViewModelLazy(
        WidgetViewModel::class,
        { ownerLazy.value.viewModelStore },
        ViewModelExtrasProvider(ownerLazy),
        ViewModelFactoryProvider(this, ownerLazy)
    )

    private val footerLazy = lazy(FooterUpdateLogSupplier(this, 0))

    var selectedComponent: WidgetDraft? = null
    var smallAdapter: CheckBoxItemBinder? = null
    var mediumAdapter: CheckableItemDelegate? = null
    /**
     * Keeps the current query's LiveData so the next updateAdapter call can detach its observers.
     */
    private var familyLiveData: LiveData<*>? = null


    /** Shows the adapter for the current widget size, moves the footer to it and loads its widgets. */
     fun updateAdapter() {
         if (!hasBinding()) return

        val b = binding

        // Only "medium" uses mediumAdapter; "large", "small" and any other value use smallAdapter.
        // Each branch first takes the footer off the other adapter and its current parent, because
        // an Android view can have only one parent.
        val adapt = if (widgetSize == "medium") {
            smallAdapter?.removeAllFooterView()
            (getFooterView().parent as? ViewGroup)?.removeView(getFooterView())

            mediumAdapter?.let { CardView2.attach(it, getFooterView()) }
            mediumAdapter
        } else {
            mediumAdapter?.removeAllFooterView()
            (getFooterView().parent as? ViewGroup)?.removeView(getFooterView())

            smallAdapter?.let { CardView2.attach(it, getFooterView()) }
            smallAdapter
        }
        b.recyclerView.adapter = adapt

        val callback = UpdateLogCallbackWrapper(this, b, 0)
        // Dropping the old observers stops a previous size's results from overwriting the list
        // after a switch.
        familyLiveData?.removeObservers(this)
        val data = viewModel.queryByFamily(widgetSize)
        familyLiveData = data
        data.observe(this, Observer { callback(it) })
    }

    override fun getUnspecifiedPageName(): PageType = PageType.CHOOSE_WIDGET

    /**
     * Throws ClassCastException if the supplier behind footerLazy yields anything but a
     * CommonFooterView.
     */
    fun getFooterView(): CommonFooterView = footerLazy.value as CommonFooterView

    override fun createFallbackBuilder(): (Bundle) -> Unit = NextStepClickHandler(this, 0)

    override fun refreshData(readFromCache: Boolean) {
        super.refreshData(true)
        updateAdapter()
    }

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> CommonWidgetBinding =
        BindingInflaterRef

    override fun createViewReadyAction(): (CommonWidgetBinding) -> Unit = NextStepClickHandler(this, 1)
}
