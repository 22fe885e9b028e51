package app.sharemusic

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import app.locale.FlowEmitter

/**
 * Shows the user's name in the toolbar once the personal page's header has scrolled away: every
 * change of (first visible item, its scroll offset in px) goes to FlowEmitter's personal-page case
 * (past 60dp of the first item, or from the fifth item on, the title stays shown).
 */
class ShareMusicPersonalScrollEffect(
    private val listState: LazyListState,
    private val viewModel: ShareMusicPersonalViewModel,
    private val context: Context,
) {
    /** Suspends for as long as the calling effect is active. */
    suspend fun run() {
        snapshotFlow { listState.firstVisibleItemIndex to listState.firstVisibleItemScrollOffset }
            .collect(FlowEmitter(8, viewModel, context))
    }
}
