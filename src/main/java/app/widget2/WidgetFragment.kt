/*
 * Shows the locally stored widgets of one size family as a list, or an empty-state layout when
 * there are none. The Bundle block sets `family` from "widget_family", and `family` has to be set
 * before the view-ready action runs, because that action uses it to pick the adapter and to build
 * the query. The view model returns LiveData that calls `bindData` on each emission, and
 * `bindData` fills whichever adapter matches `family`. A `Signal` event redraws all three
 * adapters.
 */
package app.widget2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.widget.Signal
import app.widget.preview.CheckBoxItemBinder
import app.widget.preview.CheckableItemDelegate
import app.widget.preview.WidgetCheckItem
import app.widget4.AppUtils
import org.greenrobot.eventbus.Subscribe
import app.widget.data.WidgetDraft as MyLocalWidget
import io.belvinor.android.box.databinding.FragmentMyWidgetBinding
import io.belvinor.android.box.main.AgreementActivity
import ui.base.BindingFragment

class WidgetFragment : BindingFragment<FragmentMyWidgetBinding>() {

    /**
     * Holds "small" until the Bundle block replaces it. Any other string is still passed to the
     * query unchanged.
     */
    internal var family = "small"
    private val viewModelLazy = viewModels<WidgetViewModel>()
    /**
     * All three adapters live as long as the fragment and have empty click callbacks, but only the
     * one matching `family` is attached to the list.
     */
    internal val smallAdapter = CheckBoxItemBinder("type_query") {}
    internal val mediumAdapter = CheckableItemDelegate("type_query") {}
    internal val largeAdapter = WidgetCheckItem("type_query") {}

    override fun createBindingInflater(): (LayoutInflater, ViewGroup?, Boolean) -> FragmentMyWidgetBinding =
        FragmentMyWidgetBinding::inflate

    override fun isExposureEnabled() = true

    /**
     * Applies the parent's Bundle handling first, then reads the family. A missing key leaves
     * "small".
     */
    override fun createFallbackBuilder(): Bundle.() -> Unit = {
        super.createFallbackBuilder().invoke(this)
        family = getString("widget_family", "small")
    }

    override fun createViewReadyAction(): FragmentMyWidgetBinding.() -> Unit = {
        val rv = recyclerView
        val context = rootContext
        val adapter = when (family) {
            "small" -> smallAdapter
            "medium" -> mediumAdapter
            "large" -> largeAdapter
            else -> {
                // An unrecognised family falls back to the small adapter for display.
                smallAdapter
            }
        }
        rv.layoutManager = LinearLayoutManager(context)
        rv.adapter = adapter
        AppUtils.setClickAction(tvGoExplore) {
            // Opens AgreementActivity with no extras.
            AppUtils.startPage(rootContext, AgreementActivity::class, null)
        }
        val viewModel = viewModelLazy.value
        val familyValue = family
        viewModel.queryByFamily(familyValue)
            .observe(this@WidgetFragment.viewLifecycleOwner) { bindData(it) }
    }

    private fun FragmentMyWidgetBinding.bindData(data: List<MyLocalWidget>) {
        // For an empty result, the empty layout is shown, the list is hidden, and the adapter
        // keeps whatever items it already had.
        layEmpty.isVisible = data.isEmpty()
        recyclerView.isVisible = data.isNotEmpty()
        if (data.isEmpty()) {
            return
        }
        // Each widget is wrapped in a `SelectorInfo` with a `false` flag, so every emission
        // rebuilds the whole list with that flag.
        when (family) {
            "small" -> smallAdapter.setList(data.map { app.selector2.SelectorInfo(it, false) })
            "medium" -> mediumAdapter.setList(data.map { app.selector2.SelectorInfo(it, false) })
            "large" -> largeAdapter.setList(data.map { app.selector2.SelectorInfo(it, false) })
        }
    }

    @Subscribe
    fun onEvent(event: Signal) {
        // Refreshes every adapter, including the two not attached.
        smallAdapter.notifyDataSetChanged()
        mediumAdapter.notifyDataSetChanged()
        largeAdapter.notifyDataSetChanged()
    }
}
