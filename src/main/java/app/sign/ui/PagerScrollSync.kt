/*
 * Scrolls the pager to the page held in an observed numeric state, skipping the scroll when both
 * already match.
 */
package app.sign.ui

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State

class PagerScrollSync(
    private val pagerState: PagerState,
    private val pageState: State<Number>
) {
    suspend fun sync() {
        if (pagerState.currentPage != pageState.value.toInt()) {
            pagerState.scrollToPage(pageState.value.toInt())
        }
    }
}
