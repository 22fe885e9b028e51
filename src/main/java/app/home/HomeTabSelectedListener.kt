/*
 * Reacts to tab changes on the home screen by swapping each tab's static icon for its Lottie
 * animation and back. Selecting a tab can show a guide overlay on the main tab, recolours the root
 * layout, moves the pager without animation and publishes the position to the view model.
 * Reselecting a tab refreshes its page once, except for the HomeTabFragment.
 */
package app.home

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.bootstrap.ValueProvider
import app.prefs2.AppUtils
import app.tabs.TabSelectionListener
import app.fragment2.BaseFragment
import app.widget.binding.WidgetBinding
import app.widget4.AppSettings
import com.airbnb.lottie.LottieAnimationView
import com.bradalor.birth.R
import com.google.android.material.tabs.TabLayout
import guide.predraw.PendingAction

internal class HomeTabSelectedListener(private val homeFragment: HomeFragment, private val tabLayout: TabLayout) :
    TabSelectionListener() {

    override fun onTabReselected(tab: TabLayout.Tab) {
        // The adapter may be null before the pager is built, and then reselection does nothing.
        val baseFragment = homeFragment.pagerAdapter?.getPage(tab.position)
        if (baseFragment != null && baseFragment.isAdded && baseFragment !is HomeTabFragment) {
            BaseFragment.refreshOnce(baseFragment)
        }
    }

    override fun onTabSelected(tab: TabLayout.Tab) {
        // This relies on a custom view; HomeTabsInitializer gives each of its three tabs one, and
        // this line throws for a tab without one.
        val holder = WidgetBinding.bind(tab.customView!!)
        val animationView = holder.secondChild as LottieAnimationView
        animationView.playAnimation()
        animationView.visibility = View.VISIBLE
        (holder.firstChild as ImageView).visibility = View.GONE
        val isMainSelected = tab.tag == "tab_main"
        if (isMainSelected) {
            // The tip setting defaults to true when nothing has been stored.
            if (AppSettings.getSetting(true, "key_show_home_fragment_tip") as Boolean) {
                val guide = PendingAction(homeFragment)
                val initAction = HomeFragmentInitAction(homeFragment, 1)
                // A page is added only when the guide is not already on screen, so a visible guide
                // gets no duplicate page.
                if (!guide.isShowing) {
                    val pages = AppUtils.singletonListOf(initAction.invoke())
                    guide.pages.add(pages)
                }
                guide.overlayView.setBackgroundColor(Color.parseColor("#80000000"))
                guide.animation = ValueProvider(16)
                guide.show()
            }
        }
        val root = homeFragment.binding.rootLayout
        val isSettingSelected = tab.tag == "tab_setting"
        val context = tabLayout.context
        // Only the settings tab uses the grey background; every other tab uses white.
        if (isSettingSelected) {
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.color_F2F2F2))
        } else {
            root.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
        }
        // The jump is instant because swiping is disabled, so tab selection is the only thing that
        // drives the pager.
        homeFragment.binding.viewPager.setCurrentItem(tab.position, false)
        homeFragment.viewModel.selectedFlow.value = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // runCatching swallows any failure here, such as a missing custom view or an unexpected
        // child type, so unselection never crashes.
        kotlin.runCatching {
            val holder = WidgetBinding.bind(tab.customView!!)
            val animationView = holder.secondChild as LottieAnimationView
            animationView.visibility = View.GONE
            (holder.firstChild as ImageView).visibility = View.VISIBLE
            animationView.cancelAnimation()
        }
    }
}
