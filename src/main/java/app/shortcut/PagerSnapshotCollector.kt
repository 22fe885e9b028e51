/*
 * Suspend lambda that turns a CurrentPageProvider over the pager into a snapshot flow and feeds
 * each emission to StateFlowCollector with index 0. It suspends until cancelled.
 */
package app.shortcut

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import app.drink.CurrentPageProvider
import kotlinx.coroutines.CoroutineScope

class PagerSnapshotCollector(val pagerState: PagerState, val viewModel: WidgetViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow(CurrentPageProvider(pagerState, 5))
        flow.collect(StateFlowCollector(viewModel, 0))
    }

}
