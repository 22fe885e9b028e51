/*
 * While the fragment is resumed, feeds each selectedTabState value to TabFlowCollector's tab-list
 * branch.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeTabFragment.ResumedLifecycleCollector() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.selectedTabState
            .collect(TabFlowCollector(this@ResumedLifecycleCollector, 0))
    }
}
