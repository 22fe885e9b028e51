package app.util2

import androidx.compose.runtime.Composable
import com.google.accompanist.pager.PagerState

/** Accompanist's remembered pager state, opened on [initialPage]. */
@Composable
fun rememberPagerState(initialPage: Int = 0): PagerState =
    com.google.accompanist.pager.rememberPagerState(initialPage)
