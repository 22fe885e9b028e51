/*
 * Suspend lambda that moves the pager to the page held in targetPage, read as a Number, without
 * animation.
 */
package app.shortcut

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

class PagerScrollCoroutine(val pagerState: PagerState, val targetPage: State<Any>): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Scrolls only when the pages differ, so current 2 and target 2 does nothing.
        if (pagerState.currentPage != (targetPage.value as Number).toInt()) {
            pagerState.scrollToPage((targetPage.value as Number).toInt())
        }
    }
}
