package app.cache.debug

import android.graphics.Bitmap
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.widget.data.WeatherWidgetData
import app.widget.lambda.WeatherWidgetRenderer
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.ExploreItemData

// The weather setting screen's reads of WidgetViewModel. Its states map to the stored row as
// WeatherActivity.applyIntent and addWidget show: isWidgetEnabled <-> isCentigrade,
// isLoading <-> isDarkTheme (the second pager page / style), selectedTab <-> pattern.

/** The style flag the pager writes: page 1 is the dark style, stored as isDarkTheme. */
val WidgetViewModel.widgetEnabledState: MutableState<Boolean>
    get() = isLoading

/** True while the unit is Celsius (stored as isCentigrade). */
fun WidgetViewModel.isCelsius(): Boolean = isWidgetEnabled.value

fun WidgetViewModel.updateCelsius(celsius: Boolean) {
    isWidgetEnabled.value = celsius
}

/** Selects the widget pattern: "forecast" or "live". */
fun WidgetViewModel.updateTab(tab: String) {
    selectedTab.value = tab
}

/** The single-day bitmap; [isWidgetEnabled] is the Celsius flag, [forPreview] the style flag. */
fun WeatherWidgetRenderer.renderSingleBitmap(
    entry: CatWeatherEntry,
    data: WeatherWidgetData,
    isWidgetEnabled: Boolean,
    forPreview: Boolean,
): Bitmap = WeatherWidgetRenderer.renderSingleBitmap(this, entry, data, isWidgetEnabled, forPreview)

/** The forecast bitmap; [isWidgetEnabled] is the Celsius flag, [forPreview] the style flag. */
fun WeatherWidgetRenderer.renderForecastBitmap(
    entry: CatWeatherEntry,
    data: WeatherWidgetData,
    isWidgetEnabled: Boolean,
    forPreview: Boolean,
): Bitmap = WeatherWidgetRenderer.renderForecastBitmap(this, entry, data, isWidgetEnabled, forPreview)

/** The submit bar as the weather screen calls it: [added] means the widget exists (update). */
@Composable
fun SubmitWidget(
    modifier: Modifier = Modifier,
    data: ExploreItemData<*>,
    added: Boolean,
    needVip: Boolean,
    onCheck: (() -> Unit) -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    app.ui.components.SubmitWidget(
        modifier = modifier,
        widgetData = data,
        isAjust = added,
        isBind = needVip,
        onCheck = onCheck,
        onInsert = onInsert,
        onUpdate = onUpdate,
    )
}
