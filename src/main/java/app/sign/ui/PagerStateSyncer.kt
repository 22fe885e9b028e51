/*
 * Turns pager reads into a snapshotFlow and passes each distinct emitted value to a collector
 * bound to the explore widget view model.
 */
package app.sign.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.drink.CurrentPageProvider
import app.drink.WidgetStateCollector
import app.widget3.ExploreWidgetViewModel

class PagerStateSyncer(
    private val pagerState: PagerState,
    private val viewModel: ExploreWidgetViewModel
) {

    /**
     * Suspends until the calling coroutine is cancelled, because snapshotFlow never completes on
     * its own.
     */
    suspend fun sync() {
        snapshotFlow(
            CurrentPageProvider(pagerState, 6)
        ).collect(
            WidgetStateCollector(viewModel, 8)
        )
    }
}
