/*
 * Composes the personal page's scrolling list. It remembers one LazyListState and launches
 * ShareMusicPersonalScrollEffect with that state, the view model and the context. It then fills a
 * full-size LazyColumn through shareMusicPersonalContent with the paging items and the user.
 */
package app.sharemusic

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.paging.compose.LazyPagingItems
import io.belvinor.android.box.data.User

class ShareMusicPersonalList(
    private val viewModel: ShareMusicPersonalViewModel,
    private val user: User,
    private val pagingItems: LazyPagingItems<Any>
) {

    @Composable
    fun Content() {
        // The same state object goes to both the scroll effect and the LazyColumn, so the effect
        // sees the list's real scroll position.
        val list = rememberLazyListState()
        val context = LocalContext.current
        // Because the key is Unit, the effect starts once when Content enters composition and is
        // not restarted on recomposition.
        LaunchedEffect(Unit) {
            ShareMusicPersonalScrollEffect(list, viewModel, context).run()
        }
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = list
        ) {
            this.shareMusicPersonalContent(pagingItems, user)
        }
    }

}
