package app.wallpaper2

import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.pager.PagerState
import app.push.core.BuildFlags
import kotlinx.coroutines.delay

// Nudges the pager forward and back once so the user sees it can be swiped
internal suspend fun autoScrollPager(pagerState: PagerState, fragment: WallpaperDetailFragment) {
    // The nudge runs only while the guide flag is set.
    if (!fragment.viewModel.showGuide.value) {
        return
    }
    // 15% of screen width, e.g. a 1080 px screen gives a 162 px nudge.
    val scrollValue = BuildFlags.screenWidth() * 0.15f
    delay(500L)
    pagerState.animateScrollBy(scrollValue)
    delay(500L)
    // Scrolls back by the same amount so the pager ends on its starting page.
    pagerState.animateScrollBy(-scrollValue)
}
