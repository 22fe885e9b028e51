/*
 * Runs one of five MySubscribedWidgetsFragment callbacks, chosen by kind. Kind 1 sets up the
 * screen from a binding, observes the shared UserLiveData through a kind-4 handler and installs a
 * new ExploreItemAdapter. Kind 3 copies three Bundle strings into keyword, category and sourceTag.
 * On the first load only, kind 2 uses those fields to pick the first matching entry and start a
 * purchase flow for it. Kind 0 maps entries into the adapter, and any other kind refreshes data
 * for a VIP user.
 */
package app.settings

import android.graphics.Color
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.analytics.WidgetUtils
import app.base.WidgetCallbacks
import app.birth.util.getDrawableRes
import app.bootstrap.LazyServices
import app.bootstrap.ValueProvider
import app.drink.SwitchRunnable
import app.enums.AnalyticsEvents
import ui.tutorial.StatusBarInsetsListener
import app.listitem.ExploreItemAdapter
import app.purchase.ShowPurchaseDialogTask
import app.ui.binding.RecyclerToolbarBinding
import app.user.UserLiveData
import app.prefs2.AppUtils.setLogTag
import app.widget.preview.ObserverFunctionAdapter
import app.widget4.DeviceUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreDefaultEntryItemData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.data.User
import kotlinx.coroutines.launch

class WidgetEventHandler(val viewModel: MySubscribedWidgetsFragment, val kind: Int) : Function1<Any?, Any?> {
  override fun invoke(p1: Any?): Any? {
    when (kind) {
      0 -> {
        val p1 = p1 as List<ExploreDefaultEntryItemData>?
        val adapter = viewModel.adapter
        if (adapter != null) {
          // A null list throws at the !! only when an adapter exists. With no adapter, the list is
          // ignored.
          val newProp = p1!!.map { it.toExploreItemData() }
          adapter.setData(newProp)
        }
        return Unit
      }
      1 -> {
        val p1 = p1 as RecyclerToolbarBinding
        // Insets are applied to the fragment's stored binding, while the toolbar and list come
        // from p1.
        val binding = kotlin.run { viewModel.binding as RecyclerToolbarBinding }
        ViewCompat.setOnApplyWindowInsetsListener(binding.frameLayout, StatusBarInsetsListener())
        val toolbar = p1.toolbar
        toolbar.navigationIcon =
          DeviceUtils.tintDrawable(getDrawableRes(viewModel.rootContext, R.drawable.ic_navbar_back), Color.BLACK)
        toolbar.setNavigationOnClickListener { viewModel.requireActivity().finish() }
        val list = p1.list
        list.setLayoutManager(LinearLayoutManager(viewModel.rootContext))
        // Shared user live data, created on first use
        var userLiveData = UserLiveData.instance
        // Creates and stores the instance only when none exists, so later handlers observe the
        // same object.
        if (userLiveData == null) {
          userLiveData = UserLiveData()
          UserLiveData.instance = userLiveData
        }
        // Kind 4 falls to the else branch, which receives the User emitted by userLiveData.
        val adaptedLambda = WidgetEventHandler(viewModel, 4)
        userLiveData.observe(viewModel, ObserverFunctionAdapter(adaptedLambda, 1))

        viewModel.adapter = ExploreItemAdapter()
        viewModel.bindAdapter()
        viewModel.showRestStatus()
        return Unit
      }
      2 -> {
        val entries = p1 as Array<ExploreDefaultEntryItemData>?

        if (viewModel.isFirstLoad) {
          // The flag is cleared before the search, so later kind-2 calls do nothing even when
          // nothing matched.
          viewModel.isFirstLoad = false

          setLogTag(null, SwitchRunnable(viewModel, 20))
          val size = entries!!.size
          var i = 0
          var data: ExploreDefaultEntryItemData? = null
          loop@ while (true) {
            if (i >= size) {
              break@loop
            } else {
              val candidate = entries[i]
              if (candidate.widgetType == viewModel.keyword) {
                if (viewModel.category.isEmpty() || viewModel.category == candidate.widgetFamily) {
                  // An empty category or sourceTag matches any entry. With a non-empty sourceTag,
                  // a candidate whose entry is null never matches.
                  if (viewModel.sourceTag.isEmpty() || viewModel.sourceTag == candidate.entry?.pattern) {
                    data = candidate
                    break@loop
                  }
                }
              }
              i++
            }
          }

          var foundItemData: ExploreItemData<ExploreItemDefaultEntry>?
          foundItemData = data?.toExploreItemData()

          foundItemData?.let { setLogTag(null, WidgetSubscribeAction(0, it)) }

          foundItemData.let {
            val view = viewModel.rootContext
            val action = ValueProvider(3)
            val service = LazyServices.getFirstService()
            // The service is already fetched when this returns for no match. When mapOnceProduct
            // gives null, no dialog is shown.
            if (it == null) return@let
            val product = service.mapOnceProduct(it) ?: return@let
            // Throws if the context does not resolve to an activity.
            val dialogActivity = (DeviceUtils.getActivity(view) as AppCompatActivity?)!!
            val dialog = WidgetUtils.getTrackingActivity(dialogActivity)
            if (dialog != null) {
              AnalyticsEvents.trackPurchaseClick(dialog, product, null)
            }
            dialogActivity.lifecycleScope.launch { ShowPurchaseDialogTask(service, dialogActivity, product, action as () -> Unit).run() }
          }
        }
        return Unit
      }
      3 -> {
        val bundle = p1 as Bundle
        WidgetCallbacks(viewModel, 5).invoke(bundle)
        // A missing key leaves the field as an empty string.
        var value = bundle.getString("widget_type")
        var newStr = if (value != null) value else ""
        viewModel.keyword = newStr
        value = bundle.getString("widget_family")
        newStr = if (value != null) value else ""
        viewModel.category = newStr
        value = bundle.getString("widget_pattern")
        newStr = if (value != null) value else ""
        viewModel.sourceTag = newStr
        return Unit
      }
      else -> {
        val p1 = p1 as User?
        if (p1 != null && p1.isVip) {
          viewModel.refreshData(true)
        }
        return Unit
      }
    }
  }
}
