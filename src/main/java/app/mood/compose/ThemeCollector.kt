package app.mood.compose

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.collectLatest

/**
 * Copies each current pager page into the WidgetViewModel's idState through ThemeUpdateReference
 * index 0; collect suspends until its coroutine is cancelled.
 */
class ThemeCollector(
    private val widgetViewModel: WidgetViewModel,
    private val pagerState: PagerState
) {
    suspend fun collect() {
        snapshotFlow { pagerState.currentPage }.collectLatest(ThemeUpdateReference(widgetViewModel, 0))
    }
}
