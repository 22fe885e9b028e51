/*
 * Handles values collected from the home view model, with what choosing how each value is read.
 * For 0 the value is the tab list: the tab row is shown or hidden, the indicator refreshed and the
 * list pushed into the adapter. Otherwise it is a tag: if freshly built tabs equal the view
 * model's list, the pager jumps to that tag and pending args go to added child fragments; if not,
 * tabs are rebuilt and tab 0 selected.
 */
package app.home

import android.view.View
import app.bootstrap.ValueProvider
import app.fragment2.BaseFragment
import app.prefs2.AppUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

class TabFlowCollector(
    private val fragment: HomeTabFragment,
    private val what: Int
) : FlowCollector<Any?> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (what) {

            // ── TABS ──────────────────────────────────────────────────────
            0 -> {
                val tabs = value as List<MainTab>

                AppUtils.setLogTag(
                    fragment.TAG,
                    { tabs }
                )

                val binder = fragment.binding

                // An empty list hides the whole row; [] gives GONE, one tab gives VISIBLE.
                binder.tabRow.setVisibility(
                    if (tabs.isEmpty()) View.GONE else View.VISIBLE
                )

                binder.tabIndicator
                    .getNavigator()
                    .notifyDataSetChanged()

                /* update cached tabs flow */
                fragment.homeAdapter!!
                    .tabsState
                    .update {
                        tabs
                    }

                // Runs after tabsState holds the new list, so the adapter rebinds against it.
                fragment.homeAdapter!!
                    .notifyDataSetChanged()
            }

            // ── SELECTED TAB TAG ──────────────────────────────────────────
            else -> {
                val tag = value as String

                val tabsSnapshot = fragment.buildTabs()

                val currentTabs =
                    fragment.viewModel
                        .selectedTabState
                        .value

                // Data-class equality compares each tab's title and tag in order, so any
                // difference takes the else branch.
                if (tabsSnapshot == currentTabs) {

                    AppUtils.setLogTag(
                        fragment.TAG
                    ) { tag }

                    AppUtils.setLogTag(
                        null
                    ) { tag }

                    // With tags [a, b, c] and tag b, the first match is at 1 and the pager shows
                    // page 1.
                    val index =
                        fragment.viewModel
                            .selectedTabState.value
                            .indexOfFirst {
                                it.tag.equals(tag)
                            }

                    fragment.binding
                        .viewPager
                        .setCurrentItem(index)

                    /* pass pending args to added child fragments */
                    val children =
                        fragment.childFragmentManager.fragments

                    // Only added BaseFragment children get the args, and nothing is sent while
                    // pendingArgs is null.
                    for (f in children) {
                        if (f.isAdded &&
                            f is BaseFragment
                        ) {
                            val args =
                                fragment.pendingArgs
                            if (args != null) {
                                f.createFallbackBuilder()
                                    .invoke(args)
                            }
                        }
                    }

                } else {

                    AppUtils.setLogTag(
                        fragment.TAG,
                        ValueProvider(20)
                    )

                    fragment.updateTabs()

                    AppUtils.setLogTag(
                        fragment.TAG,
                        ValueProvider(21)
                    )

                    // After the rebuild, selection restarts from the first tab.
                    fragment.viewModel.selectTab(0)
                }
            }
        }
    }
}
