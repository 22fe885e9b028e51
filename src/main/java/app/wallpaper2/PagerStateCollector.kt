/*
 * Copies each new current page of the pager into the view model's page state, for as long as the
 * caller keeps collecting.
 */
package app.wallpaper2

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.snapshotFlow

internal suspend fun collectPagerState(pagerState: PagerState, fragment: WallpaperDetailFragment) {
    // 监听页面切换
    snapshotFlow { pagerState.currentPage }.collect { page ->
        fragment.viewModel.page.value = page
    }
}
