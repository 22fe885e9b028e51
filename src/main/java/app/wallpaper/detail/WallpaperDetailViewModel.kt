/*
 * Holds the wallpaper detail screen's state: a paged item stream for one category, Compose state
 * read and written by the UI, and a delete action that reports success through a callback.
 */
package app.wallpaper.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.data.store.PermissionDialogHelper
import io.belvinor.android.box.data.SuccessResponse
import app.remote.WallpaperApi
import app.wallpaper2.MaterialPagingSource
import app.widget4.AppSettings
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.asStateFlow

class WallpaperDetailViewModel(
    category: String,
) : ViewModel() {
    val loadingFlow = MutableStateFlow(false).asStateFlow()

    /**
     * cachedIn keeps loaded pages in viewModelScope, so a new collector after a configuration
     * change reuses them instead of reloading.
     */
    val wallpapers = Pager(
        PagingConfig(pageSize = 10),
        pagingSourceFactory = { MaterialPagingSource(category) }
    ).flow.cachedIn(viewModelScope)
    @JvmField
    val isEmptyStateVisible = mutableStateOf(true)
    @JvmField
    val isLoading = mutableStateOf(false)

    val reportReason = mutableStateOf("")

    /**
     * Read from AppSettings once, when the view model is built.
     */
    val showGuide = mutableStateOf(AppSettings.get(true, "key_wallpaper_flow_guide_need_show"))

    val page = mutableStateOf(0)

    fun delete(
        id: String,
        onSuccess: () -> Unit,
    ) {
        // On the IO dispatcher onSuccess runs off the main thread; any exception is swallowed and
        // onSuccess is then skipped.
        viewModelScope.launch(Dispatchers.IO) {
            runCatching {
                val response = PermissionDialogHelper.awaitResponse(WallpaperApi.delete(id), 1) as SuccessResponse
                if (response.success) {
                    onSuccess()
                }
            }
        }
    }
}
