/*
 * Builds a Compose screen section, callable as a plain (Composer, Int) function, that shows a
 * horizontal pager of widget previews with a per-page header, then a page indicator. The pager and
 * the indicator share pagerState, so the selected dot follows the page being shown. One white
 * bitmap is made on first composition and handed to every page.
 */
package app.ui.components

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp

import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData

@ExperimentalFoundationApi
class WidgetSettingContent2(
    private val context: Context,
    private val size: String?,
    private val pagerState: PagerState,
    private val pages: List<ExploreItemData<*>>,
    private val headerContent: @Composable (ExploreItemData<*>) -> Unit,
): (Composer, Int) -> Unit {

    /**
     * remember keeps the bitmap across recompositions, so the View is built and drawn only on
     * first composition.
     */
    private val content: @Composable () -> Unit = {
        // 1x1 bitmap drawn from a white View
        var bitmap = remember {
            View(context).run {
                setBackgroundResource(R.color.white)
                // EXACTLY specs of 1 force a 1x1 measured size; layout then copies it into width
                // and height, so the bitmap below is 1x1.
                measure(
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1, View.MeasureSpec.EXACTLY)
                )
                layout(
                    0,
                    0,
                    measuredWidth,
                    measuredHeight
                )
                Bitmap.createBitmap(
                    width,
                    height,
                    Bitmap.Config.ARGB_4444
                ).apply {
                    // Drawing the View onto a Canvas backed by the bitmap fills its single pixel
                    // with the white background.
                    draw(Canvas(this))
                }.asImageBitmap()
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A size of "small" gives 110dp horizontal padding on each side; any other value, null
            // included, gives 23dp.
            HorizontalPagerContent(
                Modifier,
                PaddingValues(
                    horizontal = if (size == "small") 110.dp else 23.dp,
                    vertical = 0.dp
                ),
                pagerState,
                0.dp,
                pages,
                { headerContent(it) }
            ) {
                WidgetImage(
                    widgetFamily = size,
                    bitmap = bitmap
                )
            }
            Spacer(modifier = Modifier.height(15.dp))
            // The count is at least 1, so an empty pages list still yields one indicator dot (0
            // becomes 1).
            CommonIndicatorGroup(
                modifier = Modifier.height(5.dp),
                selectedIndex = pagerState.currentPage,
                count = pages.size.coerceAtLeast(1)
            )
        }
    }

    /**
     * Both arguments go to the content lambda unchanged, so the caller's Composer and int flags
     * drive it directly.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // A @Composable () -> Unit lambda is compiled to a (Composer, Int) -> Unit function
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(p1, p2)
    }
}
