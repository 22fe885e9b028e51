/*
 * Shows a home screen of tabs in a view pager and keeps the tab list and the selected tab in a
 * fragment-scoped ExploreViewModel. buildTabs always lists four tabs, then adds others only when a
 * matching home-screen widget or a stored flag is present. updateTabs pushes that list into
 * viewModel.selectedTab for the collectors attached when the view is bound. The selected tab is
 * held as a type string in the view model's query: restoreTabType sets it from fragment arguments,
 * onEvent sets it from a NameBox event, and refreshData rebuilds the tabs and reapplies
 * pendingArgs to child pages. getLargeStyle and getConfigureAction pass through to the visible
 * page when it is a WidgetInfoProvider.
 */
package app.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.accessibility.ActionRunner
import app.analytics.WidgetUtils
import app.fragment2.BaseFragment
import app.prefs2.AppUtils
import app.track.EventReporter
import app.track.WidgetInfoProvider
import app.widget4.AppSettings
import page.PageType
import app.ui.binding.TabIndicatorBinding
import app.widget.NameBox
import com.bradalor.birth.R
import io.belvinor.android.box.widget.HitokotoDefaultWidgetProvider
import io.belvinor.android.box.widget.HitokotoRedWidgetProvider
import io.belvinor.android.box.widget.HitokotoWhiteWidgetProvider
import io.belvinor.android.box.widget.LargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.LargeSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoDefaultWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoRedWidgetProvider
import io.belvinor.android.box.widget.MiuiHitokotoWhiteWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeDarkSystemInfoWidgetProvider
import io.belvinor.android.box.widget.MiuiLargeSystemInfoWidgetProvider
import io.belvinor.android.box.widget.car.CarInfoWidgetProvider
import io.belvinor.android.box.widget.countdown.CountDownDayWidgetProvider
import io.belvinor.android.box.widget.moviecalendar.MovieCalendarProvider
import io.belvinor.android.box.widget.networkdata.NetworkDataWidgetProviderBig
import io.belvinor.android.box.widget.networkdata.NetworkDataWidgetProviderSmall
import io.belvinor.android.box.widget.sentence.SentenceWidgetProvider
import kotlinx.coroutines.flow.update
import org.greenrobot.eventbus.Subscribe
import ui.base.BindingFragment

class HomeTabFragment : BindingFragment<TabIndicatorBinding>() {

  var homeAdapter: HomeTabsAdapter? = null

  val TAG = "MainFragment"

  val viewModel by viewModels<ExploreViewModel>()

  /**
   * When non-null, refreshData hands these arguments to the fallback builder of each added
   * BaseFragment child.
   */
  var pendingArgs: Bundle? = null

  var tabPresenter: ActionRunner? = null

  override fun isExposureEnabled(): Boolean = true

  override fun createBindingInflater():
      (LayoutInflater, ViewGroup?, Boolean) -> TabIndicatorBinding =
    MainBindingInflater


  /**
   * Any Bundle passed to this fallback builder goes through restoreTabType, which picks the
   * selected tab.
   */
  override fun createFallbackBuilder(): (Bundle) -> Unit = {
    restoreTabType(it)
  }

  override fun createViewReadyAction(): (TabIndicatorBinding) -> Unit {

    // Each time the view is bound, HomeFragmentAction 0 attaches a new adapter, the tab indicator and the
    // collectors that hand them the tab list, and then applies the tab type from the fragment arguments.
    return { viewBinding ->

      HomeFragmentAction(this, 0).invoke(viewBinding)

    }
  }

  /**
   * Returns PAGE_NAME_UNSPECIFIED while the binding is not ready or the fragment is not added, and
   * also when the current page is not a WidgetInfoProvider.
   */
  override fun getLargeStyle(): PageType {
    if (hasBinding() && isAdded) {
      val adapter = binding.viewPager.adapter
      // A null adapter also passes this check; only an adapter that reports zero items falls
      // through to PAGE_NAME_UNSPECIFIED.
      if (adapter == null || adapter.itemCount != 0) {
        val currentItem = binding.viewPager.currentItem
        // Pages of the view pager are tagged "f" + item id
        val fragment = childFragmentManager.findFragmentByTag(
            "f" + binding.viewPager.adapter?.getItemId(currentItem)
        )
        return (fragment as? WidgetInfoProvider)?.getLargeStyle() ?: PageType.PAGE_NAME_UNSPECIFIED
      }
    }
    return PageType.PAGE_NAME_UNSPECIFIED
  }

  /**
   * The data flag is not read. The tab list is rebuilt before the children are refreshed, so the
   * pages refresh against the current widget state.
   */
  override fun refreshData(data: Boolean) {
    AppUtils.d(TAG) { "#refreshData" }

    updateTabs()

    childFragmentManager.getFragments()
        .forEach { fragment ->
          if (fragment.isAdded) {
            if (fragment is BaseFragment) {
              // The same pendingArgs Bundle goes to every BaseFragment child, so each child
              // restores its own state from the arguments this fragment holds.
              pendingArgs?.let { fragment.createFallbackBuilder().invoke(it) }
              BaseFragment.refreshOnce(fragment)
            }
          }
        }
  }

  override fun getConfigureAction(): (EventReporter) -> Unit {
    // Returns a no-op lambda while the fragment has no binding or is not added, so callers can
    // always invoke the result.
    return if (!hasBinding() || !isAdded) {
      {}
    } else {
      // Takes the child at the same index as the current pager item; getOrNull gives null when the
      // index is past the end, and that case also ends in the no-op lambda.
      val fragment = childFragmentManager.getFragments().getOrNull(binding.viewPager.currentItem)
      val builtInFlavor = fragment as? WidgetInfoProvider

      if (builtInFlavor != null) {
        builtInFlavor.getConfigureAction()
      } else {
        {}
      }
    }
  }

  /**
   * requireContext throws while the fragment is not attached, so call this only while attached.
   * The first four tabs (birth, charging animation, Bluetooth, dynamic island) are added
   * unconditionally and in that order; each later tab depends on widget checks, so its position
   * shifts with which widgets exist.
   */
  fun buildTabs(): ArrayList<MainTab> {
    return ArrayList<MainTab>().apply {

      val hasBirthWidgetInstalled = requireContext().run {
        WidgetUtils.hasWidget("birth", "small") ||
            WidgetUtils.hasWidget("birth", "medium")
      }

      add(MainTab(requireContext().getString(R.string.birth_tab_name), "home_main_tab_type_birth"))

      requireContext().run {
        add(MainTab(requireContext().getString(R.string.text_charging_animation), "home_main_tab_type_charging_animation"))
      }

      requireContext().run {
        add(MainTab(requireContext().getString(R.string.text_bluetooth_alert), "home_main_tab_type_bluetooth"))
      }

      requireContext().run {
        add(MainTab(requireContext().getString(R.string.text_dynamic_island), "home_main_tab_type_dynamic_island"))
      }

      // The system-info tab appears if any of the listed widget keys or provider classes is
      // present. The stored flag, default false, lets the tab show with no such widget at all.
      requireContext().run {
        if (WidgetUtils.hasWidget("systemInfo-dark", "medium") ||
            WidgetUtils.hasWidget("systemInfo-light", "medium") ||
            WidgetUtils.hasWidgetOfClass(this, MiuiLargeDarkSystemInfoWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, MiuiLargeSystemInfoWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, LargeDarkSystemInfoWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, LargeSystemInfoWidgetProvider::class.java) ||
            WidgetUtils.hasWidget("network_data", "medium") ||
            WidgetUtils.hasWidget("network_data", "small") ||
            WidgetUtils.hasWidgetOfClass(this, NetworkDataWidgetProviderBig::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, NetworkDataWidgetProviderSmall::class.java) ||
            WidgetUtils.hasWidget("electric-fan", "small") ||
            WidgetUtils.hasWidget("electric-fan-sys-info", "small") ||
            WidgetUtils.hasWidget("systemInfo", "small") ||
            AppSettings.getSetting(false, "key_home_tab_system_info_was_start_by_scheme") as Boolean ||
            WidgetUtils.hasWidget("systemInfoOS", "medium")) {
          add(MainTab(requireContext().getString(R.string.tab_name_system_info), "home_main_tab_type_system_info"))
        }
      }

      // The hitokoto tab follows the same rule: any dark, light or red widget in either size, any
      // listed provider class, or the stored flag.
      requireContext().run {
        if (WidgetUtils.hasWidget("hitokoto-dark", "medium") ||
            WidgetUtils.hasWidget("hitokoto-light", "medium") ||
            WidgetUtils.hasWidget("hitokoto-red", "medium") ||
            WidgetUtils.hasWidgetOfClass(this, MiuiHitokotoRedWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, MiuiHitokotoDefaultWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, MiuiHitokotoWhiteWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, HitokotoDefaultWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, HitokotoRedWidgetProvider::class.java) ||
            WidgetUtils.hasWidgetOfClass(this, HitokotoWhiteWidgetProvider::class.java) ||
            WidgetUtils.hasWidget("hitokoto-dark", "small") ||
            WidgetUtils.hasWidget("hitokoto-light", "small") ||
            WidgetUtils.hasWidget("hitokoto-red", "small") ||
            AppSettings.getSetting(false, "key_home_tab_hitokoto_was_start_by_scheme") as Boolean) {
          add(MainTab(requireContext().getString(R.string.hitokoto_detail_title), "home_main_tab_type_hitokoto"))
        }
      }

      requireContext().run {
        // The runner gets the list under construction and this fragment, and it is invoked only
        // when a countdown or commemoration-day widget exists.
        val action = ActionRunner(3, this@apply, this@HomeTabFragment)
        if (
            WidgetUtils.hasWidget("countdown", "medium") ||
            WidgetUtils.hasWidget("commemoration-day", "small") ||
            WidgetUtils.hasWidgetOfClass(this, CountDownDayWidgetProvider::class.java)) {
          action.invoke()
        }
      }

      // This tab is added when the widget feed items for this context form a non-empty list.
      if (WidgetUtils.getWidgetFeedItems(requireContext()).isNotEmpty()) {
        add(MainTab(requireContext().getString(R.string.main_top_tab_title_genshin), "home_main_tab_type_genshin"))
      }


      if (requireContext().run {
            WidgetUtils.hasWidget("sentence", "medium") ||
                WidgetUtils.hasWidgetOfClass(this, SentenceWidgetProvider::class.java)
          }) {
        add(MainTab(requireContext().getString(R.string.main_top_tab_title_sentence), "home_main_tab_type_sentence"))
      }

      if (requireContext().run {
            WidgetUtils.hasWidget("movie-calendar", "medium") ||
                WidgetUtils.hasWidgetOfClass(this, MovieCalendarProvider::class.java)
          }) {
        add(MainTab(requireContext().getString(R.string.app_widget_name_movie_calendar), "home_main_tab_type_movie_calendar"))
      }

      if (requireContext().run {
            WidgetUtils.hasWidget("car", "medium") || WidgetUtils.hasWidgetOfClass(
                this, CarInfoWidgetProvider::class.java)
          }) {
        add(MainTab(requireContext().getString(R.string.app_widget_name_car), "home_main_tab_type_main_info"))
      }

      if (requireContext().run { WidgetUtils.hasFishWorkWidget(this) }) {
        add(MainTab(requireContext().getString(R.string.fish_work_overview), "home_main_tab_type_fish_setting"))
      }

      if (requireContext().run {
            WidgetUtils.hasWidget("watermark-photo", "medium")
          }) {
        // This label and the next are literal strings, not string resources, so they do not change
        // with the device locale.
        add(MainTab("水印照片", "home_main_tab_type_water_mark_photo"))
      }

      if (requireContext().run {
            WidgetUtils.hasWidget("english-sentence", "medium")
          }) {
        add(MainTab("英文句子", "home_main_tab_type_english_sentence"))
      }

    }
  }

  /**
   * Replaces the value of the view model's selectedTab with a fresh list on each call; anything
   * collecting that flow receives the rebuilt tabs.
   */
  fun updateTabs() {
    val tabs = buildTabs()
    AppUtils.d(TAG) { "updateTabs($tabs)" }

    viewModel.selectedTab.update { tabs }
  }

  /**
   * A non-empty "home_main_tab_type" argument always wins over the current selection. For example,
   * an argument of "home_main_tab_type_hitokoto" selects that tab even if birth was selected.
   */
  fun restoreTabType(args: Bundle) {

    val type = args.getString("home_main_tab_type") ?: ""
    if (type.isNotEmpty()) {
      viewModel.setQuery(type)
      return
    }

    // Select the default tab only when none has been chosen yet
    if (viewModel.queryState.value.isEmpty()) {
      // With no argument and a current query of "home_main_tab_type_sentence", the selection is
      // left alone. The birth tab is chosen only when the query is still empty.
      viewModel.setQuery("home_main_tab_type_birth")
    }

  }

  /**
   * EventBus calls this for each posted NameBox event. The event name is used directly as the tab
   * type key, the same kind of value that restoreTabType reads from arguments.
   */
  @Subscribe
  fun onEvent(event: NameBox) {
    AppUtils.d(TAG) { "#onEvent($event)" }

    viewModel.setQuery(event.name)
  }

}
