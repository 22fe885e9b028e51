package app.ui.distance

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import app.drink.CurrentPageProvider
import app.drink.WidgetStateCollector

/**
 * collect does not return by itself, so this runs until the launching scope is cancelled.
 * snapshotFlow skips values equal to the previous one.
 */
class PagerScrollCollector(
    private val pagerState: PagerState,
    private val viewModel: FriendsDistanceViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Collects a snapshot flow read from the pager state into the view model's collector.
        snapshotFlow(CurrentPageProvider(pagerState, 4)).collect(WidgetStateCollector(viewModel, 6))
    }
}
