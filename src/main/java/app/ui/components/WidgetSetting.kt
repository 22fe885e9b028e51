/*
 * Lays out a centered, full-width column with a horizontal pager over items, a 15dp gap, and a
 * page indicator that follows the pager's current page. The pager's side padding depends on the
 * widget family. The caller's content lambda is passed as the pager's render, and a WidgetImage of
 * a once-built placeholder bitmap is passed as the pager's trailing content.
 */
@file:JvmName("WidgetSettingKt")
@file:JvmMultifileClass

package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.util.Helpers
import io.belvinor.android.box.data.ExploreItemData
import com.bradalor.birth.R

@Composable
fun WidgetSetting(
    context: Context,
    data: ExploreItemData<*>,
    pagerState: PagerState,
    items: List<ExploreItemData<*>>,
    content: @Composable (ExploreItemData<*>) -> Unit
) {
    // Placeholder image: a 1px white view rendered into a bitmap
    val bitmap1 = remember {
        // Because this runs inside remember, the view is built and drawn into a bitmap only once
        // while the composable stays in the composition.
        val view = View(context)
        view.setBackgroundResource(R.color.white)
        // Arguments evaluate left to right, so the Helpers.measureWidth call with an exact 1px
        // spec runs before view.measuredHeight is read for the bottom edge.
        view.layout(
            0, 0,
            Helpers.measureWidth(1, View.MeasureSpec.EXACTLY, View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY), view),
            view.measuredHeight
        )
        // The bitmap size follows the laid-out view, and createBitmap throws if either dimension
        // is not positive.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_4444)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        bitmap.asImageBitmap()
    }
    Column(
        modifier = Modifier
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HorizontalPagerContent(
            Modifier,
            PaddingValues(horizontal = if (data.widgetFamily == "small") 110.dp else 23.dp),
            pagerState,
            0.dp,
            items,
            render = {
                content(it)
            }) {
            WidgetImage(data.widgetFamily, bitmap1)
        }
        Spacer(modifier = Modifier.height(15.dp))
        // The count is kept at 1 or more, so an empty items list still gives the indicator one
        // position.
        CommonIndicatorGroup(
            modifier = Modifier.height(5.dp),
            selectedIndex = pagerState.currentPage,
            count = items.size.coerceAtLeast(1)
        )

    }
}
