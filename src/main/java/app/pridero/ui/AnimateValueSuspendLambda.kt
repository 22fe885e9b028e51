package app.pridero.ui

import com.google.accompanist.pager.PagerState as PagerState2

// Scrolls the pager to the given page with no page offset.
suspend fun PagerState2.animateValue(page: Int) {
    // An offset of 0f stops exactly at the start of the page.
    this.animateScrollToPage(page, 0f)
}
