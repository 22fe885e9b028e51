/*
 * Builds a snapshot flow from pager state through CurrentPageProvider and feeds each emitted value
 * to a WidgetStateCollector over the view model. collectPages suspends while collection runs.
 */
package app.birth.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.drink.CurrentPageProvider
import app.drink.WidgetStateCollector
import app.widget.store.WidgetViewModel

class BirthPagerCoroutine(
    private val pagerState: PagerState,
    private val pageFlowSource: WidgetViewModel
) {
    suspend fun collectPages() {
        snapshotFlow(CurrentPageProvider(pagerState, 1))
            .collect(WidgetStateCollector(pageFlowSource, 4))
    }
}
