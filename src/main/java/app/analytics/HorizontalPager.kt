package app.analytics

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.PagerScope
import com.google.accompanist.pager.PagerState

/** Accompanist's horizontal pager in the call form the weather setting screen uses: count, modifier, state, spacing, padding. */
@OptIn(ExperimentalPagerApi::class)
@Composable
fun HorizontalPager(
    count: Int,
    modifier: Modifier,
    state: PagerState,
    itemSpacing: Dp,
    contentPadding: PaddingValues,
    content: @Composable PagerScope.(page: Int) -> Unit,
) {
    com.google.accompanist.pager.HorizontalPager(
        count = count,
        modifier = modifier,
        state = state,
        itemSpacing = itemSpacing,
        contentPadding = contentPadding,
        content = content,
    )
}
