/*
 * Shows a row of widget previews that can be swiped sideways, with a page indicator below it. The
 * overload that takes widget settings builds the pager state, scrolls it to the initial page,
 * reports page changes through the callback and draws each item with WidgetPreview. The generic
 * overload stacks the pages, a 15.dp gap and the indicator in a centred column.
 * HorizontalPagerContent draws either the pages or a placeholder when the list is empty.
 */
@file:JvmName("PagerPreviewKt")

package app.ui.components

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.widget.data.WidgetAppearance
import app.widget.preview.WidgetPreview
import com.bradalor.birth.R

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("showPagerWithIndicator")
fun <T> HorizontalPagerPreview(widgetFamily: String, pagerState: PagerState, data: List<T>, previewContent: @Composable (T) -> Unit) {
    val context = LocalContext.current
    // 1x1 white bitmap shown while there is nothing to page through
    val placeholderBitmap = remember {
        val view = View(context)
        view.setBackgroundResource(R.color.white)
        view.measure(
            View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY)
        )
        // Measuring with EXACTLY 1 and then laying out gives the view a width and height of 1;
        // without the layout step both stay 0 and createBitmap would throw.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
        // Drawing paints the white background into the bitmap, and remember keeps this work out of
        // recomposition.
        view.draw(Canvas(bitmap))
        bitmap.asImageBitmap()
    }
    Column(modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally) {
        // The "small" family gets 110.dp of horizontal padding and every other family gets 23.dp.
        HorizontalPagerContent(
            contentPadding = PaddingValues(horizontal = if (widgetFamily == "small") 110.dp else 23.dp),
            pagerState = pagerState,
            data = data,
            render = { item -> previewContent(item) },
            placeholder = { WidgetImage(widgetFamily, placeholderBitmap) }
        )
        Spacer(Modifier.height(15.dp))
        // With an empty list the count is raised to 1, so a single indicator stands beside the
        // placeholder.
        CommonIndicatorGroup(Modifier.height(5.dp), pagerState.currentPage, data.size.coerceAtLeast(1))
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun <T> HorizontalPagerPreview(widgetType: String, widgetFamily: String, widgetAppearance: WidgetAppearance, data: List<T>, initialPage: Int, onThemeChanged: (Int) -> Unit) {
    // The page-count lambda reads data.size, so the pager follows the list's length.
    val pagerState = rememberPagerState(initialPage = initialPage) { data.size }
    // rememberPagerState only uses initialPage on first composition, so this effect moves the
    // pager again whenever the caller passes a new initialPage.
    LaunchedEffect(initialPage) {
        pagerState.scrollToPage(initialPage)
    }
    LaunchedEffect(pagerState.currentPage) {
        // This check keeps the starting page from firing the callback; with initialPage 2, a swipe
        // to page 3 calls onThemeChanged(3).
        if (pagerState.currentPage != initialPage) {
            onThemeChanged(pagerState.currentPage)
        }
    }
    HorizontalPagerPreview(widgetFamily, pagerState, data) { item ->
        WidgetPreview(widgetType, widgetFamily, widgetAppearance, item)
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
@JvmName("HorizontalPagerContent")
fun <T> HorizontalPagerContent(modifier: Modifier = Modifier, contentPadding: PaddingValues, pagerState: PagerState, spacing: Dp = 10.dp, data: List<T>, render: @Composable (T) -> Unit, placeholder: @Composable () -> Unit) {
    // The modifier and spacing arguments are not applied: the pager always fills the width with 10.dp between pages.
    val pageSpacing = 10.dp
    // Returning early means data[page] is never read on an empty list.
    if (data.isEmpty()) {
        placeholder()
        return
    }
    // The pager state's page count must not exceed data.size, or data[page] reads past the end.
    HorizontalPager(state = pagerState, modifier = Modifier.fillMaxWidth(), contentPadding = contentPadding, pageSpacing = pageSpacing) { page ->
        render(data[page])
    }
}
