package app.ui.components

import androidx.compose.foundation.pager.PagerState

/** Jumps to [targetPage] without animation unless it is already the current page. */
suspend fun PagerState.scrollToTargetPage(targetPage: Int) {
    // scrollToPage resets the page offset, so it is skipped on the current page.
    if (currentPage != targetPage) {
        scrollToPage(targetPage)
    }
}
