package app.sharemusic

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.pager.PagerState
import app.push.core.BuildFlags.screenHeight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Scrolls the pager forward by a part of the screen height and back again. */
class PagerScrollLoop(
    val enabled: Boolean,
    val state: PagerState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!enabled) {
            return
        }
        // A fifth of the screen would overshoot less; here 15%, e.g. a 2400 px screen moves 360
        // px.
        val offset = screenHeight() * 0.15f
        delay(500L)
        state.animateScrollBy(offset)
        delay(500L)
        // Scrolling back by the same offset leaves the pager where it started; delay cancels
        // cleanly.
        state.animateScrollBy(-offset)
    }
}
