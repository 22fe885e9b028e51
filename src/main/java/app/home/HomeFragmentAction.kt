/*
 * Bundles the callbacks of a two-level tab screen into one function object chosen by type. Type 0
 * takes a TabIndicatorBinding: it pads the root below the status bar, builds the pager adapter and
 * tab navigator from the view model's selected-tab list, wires the page callbacks, and starts two
 * lifecycle collectors. Type 1 takes a Bundle of new arguments, stores its widget fields on the
 * fragment, and forwards it to every added child page. Any other type ignores its argument and
 * posts a CountBox event.
 */
package app.home

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import dimens.dipIntToPx
import app.widget4.setClickAction
import app.explore.MagicIndicatorPageListener
import app.fragment2.BaseFragment
import app.prefs2.AppUtils
import app.ui.binding.TabIndicatorBinding
import io.belvinor.android.box.data.ExploreItemData
import app.widget.CountBox
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * Callbacks of [MainFragment]: 0 sets up the views, 1 applies new arguments,
 * others handle the explore button click.
 */
class HomeFragmentAction(
    private val fragment: HomeTabFragment,
    private val type: Int
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                val binding = arg as TabIndicatorBinding
                val pager = binding.viewPager
                val root = binding.root
                val context = fragment.requireContext()
                // Reads the platform's own status_bar_height dimen; an identifier of 0 means it
                // was not found, and the top padding then becomes 0.
                val identifier = context.resources.getIdentifier("status_bar_height", "dimen", "android")
                val statusBarHeight = if (identifier > 0) context.resources.getDimensionPixelSize(identifier) else 0
                root.setPadding(root.paddingLeft, statusBarHeight, root.paddingRight, root.paddingBottom)
                // Keeps up to 5 pages alive on each side of the current one, so switching tabs
                // does not recreate them.
                pager.offscreenPageLimit = 5
                // The adapter and HomeTabNavigatorAdapter both read selectedTabState, so tab
                // titles and pages match only while they see the same list.
                val tabs = fragment.viewModel.selectedTabState.value
                val adapter = HomeTabsAdapter(tabs, fragment.childFragmentManager, fragment.lifecycle)
                pager.adapter = adapter
                // Transformers run in the order added: first a 10 dp gap between pages, then the
                // card effect.
                val transformer = CompositePageTransformer()
                val margin = fragment.requireContext().dipIntToPx(10)
                transformer.addTransformer(MarginPageTransformer(margin))
                transformer.addTransformer(CardPageTransformer())
                pager.setPageTransformer(transformer)
                fragment.homeAdapter = adapter
                val navigator = CommonNavigator(fragment.requireContext())
                navigator.setAdapter(HomeTabNavigatorAdapter(fragment, binding))
                val indicator = binding.tabIndicator
                indicator.setNavigator(navigator)
                // Both callbacks are needed: the first keeps the indicator in step with scrolling,
                // the second reports page changes to the fragment.
                pager.registerOnPageChangeCallback(MagicIndicatorPageListener(indicator))
                pager.registerOnPageChangeCallback(ViewPagerChangeListener(fragment))
                // Called only after the adapter, transformer and both page callbacks are in place: the tab list
                // is built first, so the selected-tab collector finds the argument's tab in it.
                fragment.updateTabs()
                // Arguments are optional; without them the tab type is left as updateTabs set it.
                fragment.arguments?.let { fragment.restoreTabType(it) }
                // Type 2 falls into the else branch, so tapping the title posts CountBox(1).
                binding.titleText.setClickAction(HomeFragmentAction(fragment, 2))
                // Both collectors run in the fragment's lifecycle scope and are cancelled when the
                // fragment is destroyed.
                fragment.lifecycleScope.launch { fragment.ResumedLifecycleCollector() }
                fragment.lifecycleScope.launch { fragment.TabsResumeCollector() }
            }

            1 -> {
                val source = arg as Bundle
                source.getBoolean("show_widget_add_tutorial_if_need_is_from_miui", false)
                // Null when the bundle has no widget_data; the null is still stored.
                val widgetData = source.getParcelable<ExploreItemData<*>>("widget_data")
                fragment.exploreItem = widgetData
                if (fragment.isAdded) {
                    // The controller is rebuilt only while the fragment is added, since building
                    // it may need the host activity.
                    fragment.controller = fragment.createController()
                }
                // Missing widget_id or id keys leave -1 in these fields.
                fragment.requestCode = source.getInt("widget_id", -1)
                fragment.position = source.getInt("id", -1)
                AppUtils.setLogTag(fragment.TAG, BundleLogger(1, source))
                // The whole bundle is kept so it can be used again later.
                fragment.pendingArgs = source
                try {
                    fragment.restoreTabType(source)
                    // Each added BaseFragment child receives the same bundle; if one throws, the
                    // remaining children are skipped and the error is reported below.
                    fragment.childFragmentManager.fragments.forEach { child ->
                        if (child.isAdded && child is BaseFragment) {
                            child.createFallbackBuilder().invoke(source)
                        }
                    }
                } catch (ignore: Throwable) {
                    app.errors.failure(ignore)
                }
            }

            else -> {
                // The explore tab of the home screen (HomeFragment's tab 1).
                EventBus.getDefault().post(CountBox(1))
            }
        }
    }
}
