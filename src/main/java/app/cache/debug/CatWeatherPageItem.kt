/*
 * Renders one pager page as a rounded card showing a widget bitmap drawn by the renderer. The item
 * is a composable function object that takes the pager scope and the page index. On each
 * composition it reads the view model's selected tab to pick forecast or single rendering, and
 * passes along the entry, the data and the widget-enabled state. The bitmap's own proportions then
 * size the image to the card width.
 */
package app.cache.debug

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.unit.dp
import app.scroll.PagerScope
import app.widget.data.WeatherWidgetData
import app.widget.lambda.WeatherWidgetRenderer
import io.belvinor.android.box.data.CatWeatherEntry

class CatWeatherPageItem(
    val viewModel: WidgetViewModel,
    val renderer: WeatherWidgetRenderer,
    val weatherEntry: CatWeatherEntry,
    val weatherData: WeatherWidgetData,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: PagerScope, page: Int) {
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(22.dp),
        ) {
            // Any tab value other than "forecast" falls through to the single-bitmap branch.
            val isForecast = viewModel.selectedTab.value == "forecast"
            val bitmap: Bitmap =
                if (isForecast) {
                    // forPreview is true only for page 1, so page 0 and every other index render
                    // without the preview flag.
                    renderer.renderForecastBitmap(
                        entry = weatherEntry,
                        data = weatherData,
                        isWidgetEnabled = viewModel.isWidgetEnabled(),
                        forPreview = page == 1,
                    )
                } else {
                    renderer.renderSingleBitmap(
                        entry = weatherEntry,
                        data = weatherData,
                        isWidgetEnabled = viewModel.isWidgetEnabled(),
                        forPreview = page == 1,
                    )
                }
            val imageBitmap = bitmap.asImageBitmap()
            // A 400x200 bitmap gives 2.0, so the image is half as tall as the card is wide.
            val aspectRatio = bitmap.width.toFloat() / bitmap.height.toFloat()
            Image(
                bitmap = imageBitmap,
                contentDescription = null,
                modifier =
                    Modifier
                        .aspectRatio(aspectRatio)
                        .fillMaxWidth(),
            )
        }
    }
}
