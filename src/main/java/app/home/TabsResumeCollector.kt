/*
 * While resumed, sends each queryState value to TabFlowCollector's tag branch, stopping collection
 * below RESUMED.
 */
package app.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

suspend fun HomeTabFragment.TabsResumeCollector() {
    repeatOnLifecycle(Lifecycle.State.RESUMED) {
        viewModel.queryState
            .collect(TabFlowCollector(this@TabsResumeCollector, 1))
    }
}
