/*
 * Action bound to an AddWidgetFragment. Kind 0 wires a freshly bound time-collection page, and any
 * other kind sends the user to the VIP purchase page. Setup fills a vertical ViewPager2 with six
 * clock and theme fragments through a PageAdapter stored on the fragment. It then sizes a circle
 * indicator to that page count and connects the pager, indicator and user data through callbacks.
 */
package app.fliptime

import androidx.core.content.ContextCompat
import androidx.viewpager2.widget.ViewPager2
import app.bootstrap.DelegatingObserver
import app.fliptime.StandbyFlipPages as PushResultConsumer
import app.fliptime.DigitalClockFragment as DarkModeFragment
import app.bundle.BaseHelper
import app.bundle.bundleOf
import app.enums.AnalyticsEvents
import app.fragment2.PageAdapter
import app.ui.binding.MagicIndicatorPagerBinding
import app.ui.callback.CallbackLambda
import app.ui.callback.MultiActionCallback
import app.user.UserLiveData
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.standby.ScaleCircleNavigator

class TimeCollectPagerHandler(private val fragment: AddWidgetFragment, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(payload: Any?) {
        when (kind) {
            0 -> {
                val page = payload as MagicIndicatorPagerBinding
                val indicator = page.indicator
                // The root's active-state changes are routed to MultiActionCallback kind 10 for
                // this page.
                page.rootLayout.onActiveChanged = MultiActionCallback(page, 10)::invoke

                // The adapter is stored on the fragment first, and later steps read it back
                // through fragment.tabAdapter.
                val adapter = PageAdapter(fragment.childFragmentManager, fragment.lifecycle, 0)
                fragment.tabAdapter = adapter
                page.pager.adapter = adapter
                page.pager.orientation = ViewPager2.ORIENTATION_VERTICAL

                // The order of this list sets each page's pager position, from 0 to 5.
                val fragments = listOf(
                    StandbyClockFragment().apply { arguments = bundleOf("type" to "NORMAL_TIME") },
                    PushResultConsumer.newThemeFragment(3),
                    StandbyClockFragment().apply { arguments = bundleOf("type" to "LED_TIME") },
                    PushResultConsumer.newThemeFragment(2),
                    DarkModeFragment().apply { arguments = bundleOf("dark" to true) },
                    DarkModeFragment().apply { arguments = bundleOf("dark" to false) }
                )
                fragment.tabAdapter?.items?.addAll(fragments)
                fragment.tabAdapter?.notifyDataSetChanged()

                val context = fragment.requireContext()
                indicator.navigator = ScaleCircleNavigator(context).apply {
                    // The count is read after the pages are added, so it includes them. A null
                    // adapter gives zero circles.
                    setCircleCount(fragment.tabAdapter?.items?.size ?: 0)
                    circleSpacing = BaseHelper.dipIntToPx(context, 10)
                    minRadius = BaseHelper.dipIntToPx(context, 4)
                    maxRadius = BaseHelper.dipIntToPx(context, 4) + 1
                    normalCircleColor = ContextCompat.getColor(context, R.color.white_50)
                    selectedCircleColor = ContextCompat.getColor(context, R.color.white)
                }

                // Both listeners are registered on the same pager and are called in registration
                // order.
                page.pager.registerOnPageChangeCallback(StandbyPageChangeListener(fragment, page))
                page.pager.registerOnPageChangeCallback(IndicatorPageChangeListener(indicator))

                // UserLiveData.instance is created here when it is still null, and later calls
                // reuse the stored one.
                var liveData = UserLiveData.instance
                if (liveData == null) {
                    liveData = UserLiveData()
                    UserLiveData.instance = liveData
                }
                liveData.observe(
                    fragment,
                    DelegatingObserver(CallbackLambda(11, fragment, page), 12)
                )
            }
            else -> {
                // The click is recorded before the purchase page opens, with null passed as the
                // second argument.
                AnalyticsEvents.trackGotoPurchaseClick(fragment)
                WidgetHelper.openPurchaseVipPage(fragment.requireContext(), null)
            }
        }
    }
}
