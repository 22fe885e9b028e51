/*
 * Shows the wallpaper detail items as a vertical pager fed by the view model's paging flow, with a
 * slide guide laid over its center. The page count follows the loaded item count. ComposeBlock
 * draws each page from the paging items and the fragment. Two effects run beside the pager: one
 * restarts auto-scrolling when showGuide changes, and the other collects pager state for the
 * fragment.
 */
package app.wallpaper2

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.pager.PagerDefaults
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.paging.compose.collectAsLazyPagingItems
import app.sharemusic.showSlideGuide
import app.ui.components.ComposeBlock

@Composable
fun WallpaperPagerContent(binderOwner: WallpaperDetailFragment) {
    val viewModel = binderOwner.viewModel
    val lazyData = viewModel.wallpapers.collectAsLazyPagingItems()
    // This runs once, on first entry, not on every recomposition of this function.
    LaunchedEffect(Unit) { lazyData.refresh() }

    // pageCount is a lambda, so the pager picks up the new count as pages load without making a
    // new state.
    val pagerState = rememberPagerState(pageCount = { lazyData.itemCount })
    // With a 0.2f snapPositionalThreshold, a slow drag past a fifth of a page snaps to the next
    // page.
    Box {
        // 竖向滑动
        VerticalPager(
            modifier = Modifier.fillMaxWidth(),
            state = pagerState,
            flingBehavior = PagerDefaults.flingBehavior(
                state = pagerState,
                snapPositionalThreshold = 0.2f
            ),
            // The page block itself is the 4-argument composable; a ComposableLambda wrapper fails Kotlin's arity check on this cast.
            pageContent = ComposeBlock(2, lazyData, binderOwner) as @Composable PagerScope.(Int) -> Unit,
        )

        // Keyed on showGuide's value, so the auto-scroll is cancelled and started again each time
        // that value changes.
        LaunchedEffect(viewModel.showGuide.value) { autoScrollPager(pagerState, binderOwner) }
        // Keyed on the remembered pagerState, so collection starts once for each state instance.
        LaunchedEffect(key1 = pagerState) { collectPagerState(pagerState, binderOwner) }

        // 滑动引导
        showSlideGuide(
            shouldShowSlideGuide = viewModel.showGuide.value,
            modifier = Modifier.align(Alignment.Center)
        )
    }
}
