/*
 * Holds the personal page's state: a paged feed for targetUserId plus two boolean flags, loading
 * and showToolbarTitle. Each flag is exposed read-only as a StateFlow, while its mutable flow
 * stays public so other classes can set it.
 */
package app.sharemusic

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ShareMusicPersonalViewModel(val targetUserId: String) : ViewModel() {

    /**
     * Pages hold 10 items and use String keys. The factory builds a new ShareMusicUserPagingSource
     * on each refresh. cachedIn keeps loaded pages for new collectors while the view model lives.
     */
    val pagingData: Flow<PagingData<Any>> =
        Pager(
            config = PagingConfig(
                pageSize = 10,
            ),
            pagingSourceFactory = { ShareMusicUserPagingSource(targetUserId) as PagingSource<String, Any> }
        )
            .flow
            .cachedIn(viewModelScope)

    val mutableLoading = MutableStateFlow(false)
    val loading = mutableLoading.asStateFlow()

    val mutableShowToolbarTitle = MutableStateFlow(false)
    val showToolbarTitle = mutableShowToolbarTitle.asStateFlow()

    /**
     * The pull-to-refresh of the page's own state: the loading indicator shows for at least one
     * second, as ShareMusicPersonalLoadingCoroutine does; the caller refreshes the paged list.
     */
    fun fetchData() {
        // Each call launches its own coroutine. If calls overlap, for example at 0s and 0.5s, the
        // first one clears the flag at 1.0s while the second still runs until 1.5s.
        viewModelScope.launch {
            mutableLoading.update { true }
            delay(1000L)
            mutableLoading.update { false }
        }
    }
}
