/*
 * Holds the ExploreFragment callbacks that opCode selects. Code 1 wires the view and registers
 * codes 2, 3 and 4 as layout and click callbacks. Code 0 takes loaded classifies and spreads them
 * to the header adapter, indicator, caches and settings. Codes 2 and ExploreScrollListener share
 * lastPosition and autoRefresh on the fragment: a page change sets autoRefresh so the scroll it
 * causes is not counted as a user scroll. Any code above 3 opens the purchase page.
 */
package app.home

import androidx.recyclerview.widget.LinearLayoutManager
import app.enums.AnalyticsEvents
import app.birth.action.ExploreRepository
import app.bootstrap.ActionDispatcher
import app.island.CallbackAdapter
import app.bootstrap.DelegatingObserver
import app.navigation.CommonUtils
import app.errors.updateMarginPartial
import app.history.NetworkConverterUtils
import app.push.core.JsonParser
import app.widget.Token
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreBanner
import io.belvinor.android.box.data.ExploreClassify
import io.belvinor.android.box.databinding.FragmentExploreNewBinding
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import org.greenrobot.eventbus.EventBus

// Callbacks used by ExploreFragment, selected by opCode.
class ExploreFragmentAction(
    val owner: ExploreFragment,
    val opCode: Int
) : Function1<Any, Any> {
    override fun invoke(arg: Any): Any {
        return when (opCode) {
            // Order matters: the adapter gets the items before the navigator is told to refresh,
            // because ExploreTitleAdapter counts titles from headerState.data.
            0 -> {
                val classifies = arg as Array<ExploreClassify>
                owner.lastRefreshTime = System.currentTimeMillis()
                val adapter = owner.headerState
                adapter.setItems(classifies.toMutableList())
                owner.binding.indicator.getNavigator().notifyDataSetChanged()
                val list = classifies.toList()
                // The same list goes to the repository, NetworkConverterUtils and the JSON setting
                // under key_explore_widget_data, and a Token event is posted afterwards.
                ExploreRepository.Companion.getInstance().classifies = list
                NetworkConverterUtils.items = list
                AppSettings.putSetting("key_explore_widget_data", JsonParser.toJson(list))
                EventBus.getDefault().post(Token())
                return Unit
            }
            1 -> {
                val viewBinding = arg as FragmentExploreNewBinding
                // The title adapter reads the fragment's header state, so the indicator shows one
                // title per classify.
                val commonNavigator = CommonNavigator(owner.getContext())
                commonNavigator.setAdapter(ExploreTitleAdapter(owner))
                owner.binding.indicator.setNavigator(commonNavigator)
                val markReadRecyclerView = viewBinding.recyclerView
                DeviceUtils.applyCornerRadius(markReadRecyclerView, 10.0f)
                val expectValue = owner.viewModel
                // Loads the banners; the callback hands the result to the view model.
                val bannerRequest = CommonUtils.createFromClass(Array<ExploreBanner>::class.java, "/v1/explore/banner")
                val bannerCallback = ActionDispatcher(expectValue, 8)
                bannerRequest.doOnNext(CallbackAdapter(bannerCallback, 26)).subscribe()
                owner.setupHeaderView()
                // Vertical, non-reversed list on the fragment's root context, sharing headerState
                // as its adapter with the title navigator.
                markReadRecyclerView.setLayoutManager(LinearLayoutManager(owner.rootContext, 1, false))
                markReadRecyclerView.setAdapter(owner.headerState)
                markReadRecyclerView.setVisible(true)
                val liveData = expectValue.banners
                val observerAction = ActionDispatcher(viewBinding, 6)
                liveData.observe(owner, DelegatingObserver(observerAction, 1))
                owner.carouselConfig.indicators.add(viewBinding.indicator)
                markReadRecyclerView.addOnScrollListener(ExploreScrollListener(owner))
                val newExploreLayout = viewBinding.newExploreLayout
                val context = owner.rootContext
                // Uses the system status_bar_height dimension as a top margin, or 0 when the
                // identifier lookup returns 0.
                val resName = context.getResources().getIdentifier("status_bar_height", "dimen", "android")
                newExploreLayout.updateMarginPartial(
                    null, if (resName > 0) context.getResources().getDimensionPixelSize(resName) else 0, null, 5
                )
                newExploreLayout.setOnPageChangeByOffset(ExploreFragmentAction(owner, 2))
                newExploreLayout.setSetupForBottomPadding(ExploreFragmentAction(owner, 3))
                AppUtils.setClickAction(viewBinding.layBuyVip, ExploreFragmentAction(owner, 4))
                return Unit
            }
            2 -> {
                val offset = arg as Int
                // The offset is relative: with lastPosition 3, offset +2 and 4 items, pos 5 is
                // clamped to 3; an empty list clamps to 0.
                val pos = offset + owner.lastPosition
                owner.lastPosition = pos
                val lastItem = owner.headerState.getItemCount() - 1
                owner.lastPosition = pos.coerceIn(0, if (lastItem < 0) 0 else lastItem)
                owner.carouselConfig.handlePageSelected(owner.lastPosition)
                // Set before scrolling so ExploreScrollListener skips the next onScrolled and
                // keeps the clamped position.
                owner.autoRefresh = true
                owner.scrollToPosition(owner.lastPosition)
                return Unit
            }
            3 -> {
                val padding = arg as Int
                // Only stored on the header state; nothing is redrawn here.
                owner.headerState.bottomPadding = padding
                return Unit
            }
            else -> {
                // Reached for code 4 and any other unhandled code; the click is tracked before the
                // purchase page opens.
                AnalyticsEvents.trackGotoPurchaseClick(owner)
                val requireContext = owner.requireContext()
                WidgetHelper.openPurchaseVipPage(requireContext, null)
                return Unit
            }
        }
    }
}
