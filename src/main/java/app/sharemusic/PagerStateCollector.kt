/*
 * Watches the pager's current page and hands each new value to a GuideFlagCollector built from the
 * enabled flag and view model.
 */
package app.sharemusic

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

/** Forwards the pager's page changes to the view model. */
class PagerStateCollector(
    val state: PagerState,
    val enabled: Boolean,
    val viewModel: ShareMusicFlowViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // snapshotFlow emits only when currentPage changes, and collect suspends until the scope
        // is cancelled.
        snapshotFlow { state.currentPage }.collect(GuideFlagCollector(enabled, viewModel))
    }
}
