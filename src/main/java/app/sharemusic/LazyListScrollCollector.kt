/*
 * Turns each change of the list's first visible item index into formatted position text and emits
 * it to positionText.
 */
package app.sharemusic

import android.content.Context
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow

suspend fun LazyListScrollCollector(
    listState: LazyListState,
    viewModel: ShareMusicPersonalViewModel,
    context: Context
){
    val firstVisibleItemFlow = snapshotFlow { listState.firstVisibleItemIndex }
    // collect suspends until the calling coroutine is cancelled, so this call does not return on
    // its own.
    firstVisibleItemFlow.collect { firstVisibleItemIndex ->
        viewModel.positionText.emit(
            ListInfoSupplier.formatPosition(context, firstVisibleItemIndex)
        )
    }
}
