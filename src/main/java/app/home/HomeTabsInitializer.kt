/*
 * Builds or updates the home screen, chosen by kind. Kind 0 takes the pager binding and sets up a
 * three-page adapter, the offscreen limit, three custom tabs and the first selected tab. Any other
 * kind takes an argument Bundle, copies widget and tab-type values into the fragment, and forwards
 * the Bundle to the first and third pages. Both paths share state on HomeFragment: kind 0 reads
 * the appState that the Bundle path stores, and the Bundle path finds pages only if pagerAdapter
 * is already set.
 */
package app.home

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import app.accessibility.ActionRunner
import app.birth.action.ExploreRepository
import app.callback.CallbackDispatcher
import app.client.ApiClient
import app.fragment2.PageAdapter
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.settings.SettingsFragment
import app.ui.binding.TabPagerBinding2
import app.user.UserManager
import app.util3.CommonUtils
import app.util7.AppHelper
import app.widget.binding.WidgetBinding
import app.widget4.AppSettings
import com.airbnb.lottie.LottieAnimationView
import com.bradalor.birth.R
import io.belvinor.android.box.data.User

internal class HomeTabsInitializer(private val fragment: HomeFragment, private val kind: Int) :
    Function1<Any, Unit> {
    override operator fun invoke(_argument: Any) {
        when (kind) {
            0 -> {
                // A different argument type for kind 0 throws a ClassCastException here.
                val pagerBinding2 = _argument as TabPagerBinding2

                ViewCompat.setOnApplyWindowInsetsListener(
                    fragment.binding.rootLayout,
                    CallbackDispatcher(7)
                )
                val adapter = PageAdapter(fragment.childFragmentManager, fragment.lifecycle, 0)
                adapter.items.addAll(
                    listOf(
                        HomeTabFragment().apply {
                            arguments = fragment.arguments
                            tabPresenter = ActionRunner(2, pagerBinding2, fragment)
                        },
                        ExploreFragment(),
                        SettingsFragment()
                    )
                )
                val viewPager = pagerBinding2.viewPager
                viewPager.adapter = adapter
                UserManager.getInstance()
                // The limit starts at -1, ViewPager2's default. A logged-in user with a known user
                // and a non-empty token gets items.size - 1, which is 2 for these three pages, so
                // every page stays alive.
                var maxOffscreenPageLimit = -1
                if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                    var user = AppHelper.currentUser
                    if (user == null) {
                        // Fall back to the user stored in the settings
                        user = runCatching {
                            val userJson = AppSettings.getSetting("", "key_user_data") as String
                            // Empty or malformed JSON makes runCatching give null, which leaves
                            // the default limit in place.
                            JsonParser.getInstance().fromJson(User::class.java, userJson) as User
                        }.getOrNull()
                    }
                    if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                        maxOffscreenPageLimit = adapter.items.size - 1
                    }
                }
                viewPager.offscreenPageLimit = maxOffscreenPageLimit
                // Swiping is off, so the pager moves only through tab selection.
                viewPager.setUserInputEnabled(false)
                fragment.pagerAdapter = adapter
                viewPager.registerOnPageChangeCallback(TabPageChangeListener(fragment, pagerBinding2))
                val tabLayout = fragment.binding.tabLayout
                // Clearing the tabs first keeps a second run from adding duplicate tabs.
                tabLayout.removeAllTabs()
                tabLayout.newTab().also { tab ->
                    tab.tag = "tab_main"
                    val tabMain = View.inflate(tabLayout.context, R.layout.tab_main, null)
                    // The holder is kept on the fragment so its animation can be replayed after
                    // the first selection.
                    val binding = WidgetBinding.bind(tabMain).also { fragment.magicIndicatorViewHolder = it }
                    val drawable = ContextCompat.getDrawable(tabMain.context, R.drawable.ic_tab_main)
                    (binding.firstChild as ImageView).setImageDrawable(drawable); (binding.fifthChild as TextView).text = tabMain.context.getString(R.string.tab_name_main)
                    fragment.magicIndicatorViewHolder?.let { HomeFragment.loadAnimation(it, "Home.json") }
                    tab.customView = tabMain
                    tabLayout.addTab(tab)
                    fragment.tabMain = tab
                }
                tabLayout.newTab().also { tab ->
                    tab.tag = "tab_explore"
                    val tabExplore = View.inflate(tabLayout.context, R.layout.tab_main, null)
                    val binding = WidgetBinding.bind(tabExplore).also { fragment.emptyViewHolder = it }
                    val drawable = ContextCompat.getDrawable(tabExplore.context, R.drawable.ic_tab_explore)
                    (binding.firstChild as ImageView).setImageDrawable(drawable); (binding.fifthChild as TextView).text = tabExplore.context.getString(R.string.tab_name_explore)
                    fragment.emptyViewHolder?.let { HomeFragment.loadAnimation(it, "Discover.json") }
                    tab.customView = tabExplore
                    tabLayout.addTab(tab)
                    // The explore tab is kept as tabSquare, which the square tab type selects
                    // below.
                    fragment.tabSquare = tab
                }
                tabLayout.newTab().also { tab ->
                    tab.tag = "tab_setting"
                    val tabSetting = View.inflate(tabLayout.context, R.layout.tab_main, null)
                    val binding = WidgetBinding.bind(tabSetting).also { fragment.evaluationViewHolder = it }
                    val drawable = ContextCompat.getDrawable(tabSetting.context, R.drawable.ic_tab_setting)
                    (binding.firstChild as ImageView).setImageDrawable(drawable); (binding.fifthChild as TextView).text = tabSetting.context.getString(R.string.tab_name_setting)
                    fragment.evaluationViewHolder?.let { HomeFragment.loadAnimation(it, "Setting.json") }
                    tab.customView = tabSetting
                    // The settings tab is not stored, so no start-up path selects it.
                    tabLayout.addTab(tab)
                }
                // The listener is added after the tabs, so TabLayout's automatic selection of the
                // first added tab does not reach it.
                tabLayout.addOnTabSelectedListener(HomeTabSelectedListener(homeFragment = fragment, tabLayout = tabLayout))
                val bundle = fragment.appState
                // A missing state or key becomes "", which counts as no request.
                val homeHomeMainTabTypeTag = bundle?.getString("home_main_tab_type").orEmpty()
                val bundle2 = fragment.appState
                val homeHomeSquareTabTypeTag = bundle2?.getString("home_square_tab_type").orEmpty()
                // A main tab type takes priority over a square tab type when both are present.
                when {
                    homeHomeMainTabTypeTag.isNotEmpty() -> {
                        val selectedTab = fragment.binding.tabLayout
                        // The main tab is already selected by addTab, so selecting it again would
                        // only trigger onTabReselected. Clearing the selection first makes
                        // onTabSelected run and set up the page and background.
                        selectedTab.selectTab(null)
                        selectedTab.selectTab(fragment.tabMain)
                        fragment.magicIndicatorViewHolder?.let { (it.secondChild as LottieAnimationView).playAnimation() }
                    }
                    homeHomeSquareTabTypeTag.isNotEmpty() -> {
                        // tabSquare is not the current tab, so selecting it triggers onTabSelected
                        // without clearing first.
                        fragment.binding.tabLayout.selectTab(fragment.tabSquare)
                    }
                    else -> {
                        val selectedTab = fragment.binding.tabLayout
                        selectedTab.selectTab(null)
                        selectedTab.selectTab(fragment.tabMain)
                    }
                }
                val lifecycleScopeHolder = fragment.lifecycleScopeHolder
                fragment.prepareLifecycleScope()
                // The catalogue that pages look their widget up in loads with home, before any visit to Explore.
                ExploreRepository.getInstance().refresh()
            }
            else -> {
                // A non-Bundle argument for any kind other than 0 throws a ClassCastException.
                _argument as Bundle
                val logTag = fragment.TAG
                _argument.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                fragment.exploreItem = _argument.getParcelable("widget_data")
                // The controller is created only while the fragment is attached.
                if (fragment.isAdded) {
                    fragment.controller = fragment.createController()
                }
                // Missing ids default to -1.
                fragment.requestCode = _argument.getInt("widget_id", -1)
                fragment.position = _argument.getInt("id", -1)
                AppUtils.runTask(null, BundleLogger(0, _argument))
                fragment.appState = _argument
                // The square tab type is used only when the main one is empty or missing. For
                // example, main "" and square "x" give "x", and if both are missing the page is
                // "".
                fragment.page = _argument.getString("home_main_tab_type", "").takeIf { it.isNotEmpty() } ?: _argument.getString("home_square_tab_type", "")
                AppUtils.logWarnDefaults(2, logTag, null, HomeFragmentInitAction(fragment, 2))
                val currentPage = fragment.page
                // These flags record that the matching home tab was reached through a scheme.
                if (currentPage == "home_main_tab_type_system_info") {
                    AppSettings.putSetting("key_home_tab_system_info_was_start_by_scheme", true)
                }
                val currentPage0 = fragment.page
                if (currentPage0 == "home_main_tab_type_hitokoto") {
                    AppSettings.putSetting("key_home_tab_hitokoto_was_start_by_scheme", true)
                }
                // Pages 0 and 2 are the home and settings pages in the order kind 0 adds them.
                // Explore at 1 does not get the Bundle.
                val baseFragment = fragment.pagerAdapter?.getPage(0)
                AppUtils.logWarnDefaults(2, logTag, null) { baseFragment }
                baseFragment?.arguments = _argument
                // The Bundle is passed on only when the page returns a fallback builder.
                baseFragment?.createFallbackBuilder()?.invoke(_argument)
                val second = fragment.pagerAdapter?.getPage(2)
                second?.arguments = _argument
                second?.createFallbackBuilder()?.invoke(_argument)
            }
        }
    }
}
