package app.cache.debug

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.widget.data.WeatherWidgetData
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.weather.WeatherActivity
import io.belvinor.android.box.widget.weather.BaseWeatherWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The weather page's reads of WeatherActivity as its setting content (CatWeatherSettingContent)
// makes them: the stored row applyIntent resolved, the explore item the page was opened with, and
// the page's view model.

/** The row being edited: the stored one applyIntent found, else a fresh default. */
val WeatherActivity.weatherWidgetData: WeatherWidgetData
    get() = widgetConfig ?: WeatherWidgetData().also { widgetConfig = it }

/** The explore item the page was opened with ("widget_data"), null when it came without one. */
val WeatherActivity.exploreItemData: ExploreItemData<*>?
    get() = widgetData

/** The page's actions for the submit bar, over the activity's WidgetViewModel. */
val WeatherActivity.viewModel: WeatherPageActions
    get() = WeatherPageActions(this)

class WeatherPageActions(private val activity: WeatherActivity) {
    private val model: WidgetViewModel get() = activity.viewModelLazy.value

    /** The widget shows the weather where the user is: the submit first asks for location. */
    fun updateCatWeatherInputGuideState(next: () -> Unit) {
        activity.requestLocationPermission(next)
    }

    /** Stores a new weather widget with the chosen unit, style and pattern; returns its row id. */
    suspend fun loadCatWeatherData(): Int = withContext(Dispatchers.IO) {
        model.addWidget(activity.widgetData ?: BaseWeatherWidget.defaultWeatherExplore)
    }

    /** Writes the chosen unit, style and pattern into the row the page was opened for. */
    suspend fun updateWidgetConfig() {
        withContext(Dispatchers.IO) { model.updateWidget(activity.requestId) }
    }
}

/**
 * The cat-weather column as the setting content calls it (a null modifier is the plain one); the
 * button action is one of the page's Java actions (WeatherEditAction).
 */
@Composable
fun catWeather(
    modifier: Modifier?,
    widgetConfig: WeatherWidgetData,
    requestId: Int,
    curExploreItem: ExploreItemData<*>?,
    text: String,
    onExploreItemSelected: Function0<*>,
    onCloseGuide: (() -> Unit) -> Unit,
    loadIndexData: suspend () -> Int,
    applyWidgetConfig: suspend () -> Unit,
) = CatWeather(
    modifier ?: Modifier, widgetConfig, requestId, curExploreItem, text,
    { onExploreItemSelected() }, onCloseGuide, loadIndexData, applyWidgetConfig,
)
