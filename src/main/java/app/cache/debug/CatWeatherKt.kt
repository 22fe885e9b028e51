/*
 * Builds a Compose settings screen for a weather widget. It shows a two-page preview pager with a
 * dot indicator and a name label, then a scrolling settings card with a description, a unit
 * toggle, a style picker and a submit widget. Nearly every piece gets the same WidgetViewModel
 * through viewModel() and reads or writes its tab, unit and flag state. A tap on a unit or style
 * thumbnail updates that state, and the previews re-render on the next composition. All previews
 * draw the shared default entry with one WeatherWidgetRenderer that CatWeather remembers and
 * passes down.
 */
@file:JvmName("CatWeatherKt")

package app.cache.debug

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.HorizontalPager
import app.birth.action.ExploreRepository
import app.navigation.VerticalSpacer
import app.ui.modifier.ModifierStyles.backgroundRounded
import app.ui.modifier.ModifierStyles.borderRounded
import app.navigation.CommonUtils.clipRoundedCorners
import app.ui.components.SubmitWidget
import theme.BoxTheme
import app.util2.rememberPagerState
import app.widget.data.WeatherWidgetData
import app.widget.lambda.WeatherWidgetRenderer
import app.widget.util.WidgetUtil
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.ExploreItemData

/**
 * The supplier's result is cast to CatWeatherEntry, so it must be one or the first read of value
 * throws. The pager and style thumbnails both draw this same entry.
 */
val defaultEntry = WidgetUtil.createSynchronizedLazy<CatWeatherEntry> { CacheDebugSupplier(0).invoke() as CatWeatherEntry }

/**
 * Lays out the preview, indicator, name and settings top to bottom, passing the same renderer and
 * entry to both the pager and the settings card.
 */
@Composable
@JvmName("catWeather")
fun CatWeather(
    modifier: Modifier = Modifier,
    weatherWidgetData: WeatherWidgetData,
    number: Int,
    data: ExploreItemData<*>?,
    desc: String,
    onButtonClicked: () -> Unit,
    onCheck: (() -> Unit) -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit
) {
    val context = LocalContext.current
    // remember has no key, so the renderer is built once per composition entry and reused on
    // recomposition even if the context changes.
    val catWeatherHelper = remember { WeatherWidgetRenderer(context) }
    Column(modifier = modifier) {
        CatWeatherPager(Modifier.padding(top = 15.dp), defaultEntry.value, weatherWidgetData, catWeatherHelper)
        CatWeatherIndicator(Modifier.padding(top = 10.dp).align(Alignment.CenterHorizontally))
        CatWeatherWidgetName(Modifier.padding(top = 15.dp))
        // weight(1.0f) gives the settings card whatever height is left under the pager, indicator
        // and label, and the card scrolls inside that space.
        CatWeatherSetting(
            Modifier.weight(1.0f),
            defaultEntry.value,
            weatherWidgetData,
            catWeatherHelper,
            desc,
            number,
            data,
            onButtonClicked,
            onCheck,
            onInsert,
            onUpdate
        )
    }
}

@Composable
@JvmName("catWeatherPager")
fun CatWeatherPager(
    modifier: Modifier,
    defaultWeatherEntry: CatWeatherEntry,
    weatherWidgetData: WeatherWidgetData,
    catWeatherHelper: WeatherWidgetRenderer
) {
    // This gets the same view model instance that the indicator, unit and style sections read, so
    // their state stays in step.
    val viewModel: WidgetViewModel = viewModel()
    // Page 1 is the starting page when isLoading() returns true, otherwise page 0.
    val pagerState = rememberPagerState(if (viewModel.isLoading()) 1 else 0)
    // The second page selects the alternative widget style
    viewModel.widgetEnabledState.value = pagerState.currentPage != 0
    // Two pages are shown, and each renders its bitmap during composition. The selected tab picks
    // the renderer: "forecast" uses renderForecastBitmap and any other value uses
    // renderSingleBitmap. page != 0 is passed as the last flag, so with tab "live" page 1 calls
    // renderSingleBitmap(entry, data, isCelsius(), true).
    HorizontalPager(
        2,
        modifier.fillMaxWidth(),
        pagerState,
        10.dp,
        PaddingValues(horizontal = 23.dp)
    ) { page ->
        Image(
            bitmap = (if (viewModel.getSelectedTab() == "forecast") catWeatherHelper::renderForecastBitmap else catWeatherHelper::renderSingleBitmap)(
                defaultWeatherEntry,
                weatherWidgetData,
                viewModel.isCelsius(),
                page != 0
            ).asImageBitmap(),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
    }
}

/**
 * Shows two tappable thumbnails, forecast then live, each fixed at 174 by 90 dp and stretched to
 * fill with FillBounds.
 */
@Composable
@JvmName("catWeatherSettingStyle")
fun CatWeatherSettingStyle(
    modifier: Modifier = Modifier,
    defaultWeatherEntry: CatWeatherEntry,
    weatherWidgetData: WeatherWidgetData,
    catWeatherHelper: WeatherWidgetRenderer
) {
    val viewModel: WidgetViewModel = viewModel()
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.style),
            modifier = Modifier.padding(start = 23.dp),
            color = BoxTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        VerticalSpacer(10f, Modifier)
        Row(modifier = Modifier.horizontalScroll(rememberScrollState())) {
            // Both bitmaps are rendered on every composition of this row, using isLoading() as the
            // last flag rather than a page index.
            val renderSingleBitmap = catWeatherHelper.renderSingleBitmap(
                defaultWeatherEntry,
                weatherWidgetData,
                viewModel.isCelsius(),
                viewModel.isLoading()
            )
            val renderForecastBitmap = catWeatherHelper.renderForecastBitmap(
                defaultWeatherEntry,
                weatherWidgetData,
                viewModel.isCelsius(),
                viewModel.isLoading()
            )
            // With tab "forecast", the forecast thumbnail gets a 3dp textPrimary outline plus 8dp
            // inner padding, and the live one keeps only its size. The surface-colored border
            // added by roundedSelectionModifier depends on isLoading(), not on the tab.
            val forecastModifier = if (viewModel.getSelectedTab() == "forecast") {
                roundedSelectionModifier(
                    borderRounded(12f, Modifier.size(174.dp, 90.dp), 3.dp, BoxTheme.colors.textPrimary)
                        .padding(8.dp),
                    BoxTheme.colors.surface,
                    viewModel.isLoading()
                )
            } else {
                roundedSelectionModifier(
                    Modifier.size(174.dp, 90.dp),
                    BoxTheme.colors.surface,
                    viewModel.isLoading()
                )
            }
            val liveModifier = if (viewModel.getSelectedTab() == "live") {
                roundedSelectionModifier(
                    borderRounded(12f, Modifier.size(174.dp, 90.dp), 3.dp, BoxTheme.colors.textPrimary)
                        .padding(8.dp),
                    BoxTheme.colors.surface,
                    viewModel.isLoading()
                )
            } else {
                roundedSelectionModifier(
                    Modifier.size(174.dp, 90.dp),
                    BoxTheme.colors.surface,
                    viewModel.isLoading()
                )
            }
            Spacer(Modifier.width(23.dp))
            // Tapping stores "forecast" as the tab, which switches the pager's renderer and moves
            // the outline to this thumbnail.
            Image(
                bitmap = renderForecastBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = forecastModifier.clickable { viewModel.updateTab("forecast") },
                contentScale = ContentScale.FillBounds
            )
            Spacer(Modifier.width(10.dp))
            // Tapping stores "live", so getSelectedTab() no longer equals "forecast" and the pager
            // falls back to renderSingleBitmap.
            Image(
                bitmap = renderSingleBitmap.asImageBitmap(),
                contentDescription = null,
                modifier = liveModifier.clickable { viewModel.updateTab("live") },
                contentScale = ContentScale.FillBounds
            )
        }
    }
}

/**
 * The two 5dp dots follow isLoading() rather than the pager's current page. When it returns true,
 * the first dot uses color and the second uses extra33; otherwise the two are swapped.
 */
@Composable
@JvmName("catWeatherIndicator")
fun CatWeatherIndicator(modifier: Modifier) {
    val viewModel: WidgetViewModel = viewModel()
    Row(modifier = modifier.wrapContentSize()) {
        Spacer(
            Modifier.size(5.dp).background(
                if (viewModel.isLoading()) BoxTheme.colors.color else BoxTheme.colors.extra33,
                CircleShape
            )
        )
        Spacer(Modifier.width(5.dp))
        Spacer(
            Modifier.size(5.dp).background(
                if (viewModel.isLoading()) BoxTheme.colors.extra33 else BoxTheme.colors.color,
                CircleShape
            )
        )
    }
}

@Composable
@JvmName("catWeatherSetting")
fun CatWeatherSetting(
    modifier: Modifier,
    defaultWeatherEntry: CatWeatherEntry,
    catWeatherWidgetData: WeatherWidgetData,
    catWeatherHelper: WeatherWidgetRenderer,
    desc: String,
    number: Int,
    data: ExploreItemData<*>?,
    onButtonClicked: () -> Unit,
    onCheck: (() -> Unit) -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit
) {
    // verticalScroll lets the description, unit, style and submit sections scroll inside the
    // weighted height the caller gives this card.
    Column(
        modifier = backgroundRounded(
            20f,
            modifier.fillMaxWidth().height(0.dp).verticalScroll(rememberScrollState()),
            Color.White
        )
    ) {
        CatWeatherSettingDescribe(Modifier.padding(bottom = 15.dp), desc)
        CatWeatherSettingUnit(Modifier.padding(bottom = 15.dp))
        CatWeatherSettingStyle(
            defaultWeatherEntry = defaultWeatherEntry,
            weatherWidgetData = catWeatherWidgetData,
            catWeatherHelper = catWeatherHelper
        )
        // When no data is passed in, the card looks up the "weather" / "medium" item from the
        // repository.
        val state = data ?: ExploreRepository.Companion.getInstance().findItem("weather", "medium", "")
        Spacer(Modifier.height(35.dp))
        // If both data and the lookup are null, the !! throws a NullPointerException during
        // composition.
        val item = state!!
        val config = item.config
        // number marks whether the widget is already added: 0 or more gives added = true and -1
        // gives false. A missing config counts as not needing VIP.
        SubmitWidget(
            data = item,
            added = number > -1,
            needVip = config != null && config.needVip,
            onCheck = onCheck,
            onInsert = onInsert,
            onUpdate = onUpdate
        )
    }
}

@Composable
@JvmName("catWeatherSettingDescribe")
fun CatWeatherSettingDescribe(modifier: Modifier, desc: String) {
    // Shows a fixed title string above the caller's desc text, both inset 23dp from the start.
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.describe_title),
            modifier = Modifier.padding(start = 23.dp, top = 20.dp),
            color = BoxTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        Spacer(Modifier.height(10.dp))
        Text(
            text = desc,
            modifier = Modifier.padding(start = 23.dp),
            color = BoxTheme.colors.textSecondary,
            fontSize = 14.sp
        )
    }
}

/**
 * Both branches clip to 12-unit rounded corners. Only when selected is false is a 1dp border in
 * selectedColor added on top. For example, with isLoading() true a thumbnail is clipped only, and
 * with false it also gets the surface-colored border.
 */
fun roundedSelectionModifier(roundedSelectionModifier: Modifier, selectedColor: Color, selected: Boolean): Modifier {
    if (selected) {
        return clipRoundedCorners(roundedSelectionModifier, 12.0f)
    }
    val roundedSap = clipRoundedCorners(roundedSelectionModifier, 12.0f)
    return borderRounded(12.0f, roundedSap, 1.dp, selectedColor)
}

@Composable
@JvmName("catWeatherSettingUnit")
fun CatWeatherSettingUnit(modifier: Modifier) {
    // This unit toggle writes the same view model whose isCelsius() the pager and style thumbnails
    // pass to the renderer.
    val vm: WidgetViewModel = viewModel()
    Column(modifier = modifier) {
        Text(
            text = stringResource(R.string.weather_unit),
            modifier = Modifier.padding(start = 23.dp),
            color = BoxTheme.colors.textPrimary,
            fontSize = 16.sp
        )
        Spacer(Modifier.height(10.dp))
        Row(modifier = Modifier.padding(start = 23.dp)) {
            // The currently active unit gets a 2dp extra33 rounded border. The other gets a bare
            // Modifier, so exactly one of the two is outlined.
            val celsiusModifier = if (vm.isCelsius()) {
                Modifier.border(2.dp, BoxTheme.colors.extra33, RoundedCornerShape(12.dp))
            } else {
                Modifier
            }
            val fahrenheitModifier = if (vm.isCelsius()) {
                Modifier
            } else {
                Modifier.border(2.dp, BoxTheme.colors.extra33, RoundedCornerShape(12.dp))
            }
            // Degree Celsius sign. clickable comes before padding, so the padded area is also
            // tappable, and a tap calls updateCelsius(true).
            Text(
                text = "\u2103",
                modifier = celsiusModifier
                    .clickable { vm.updateCelsius(true) }
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                color = BoxTheme.colors.textPrimary,
                fontSize = 14.sp
            )
            // Degree Fahrenheit sign. A tap calls updateCelsius(false), which moves the outline
            // here and changes the unit the previews render.
            Text(
                text = "\u2109",
                modifier = fahrenheitModifier
                    .clickable { vm.updateCelsius(false) }
                    .padding(horizontal = 15.dp, vertical = 6.dp),
                color = BoxTheme.colors.textPrimary,
                fontSize = 14.sp
            )
        }
    }
}

@Composable
@JvmName("catWeatherWidgetName")
fun CatWeatherWidgetName(modifier: Modifier) {
    // The 35dp horizontal and 30dp bottom padding are in the modifier handed to backgroundRounded.
    // The 11dp vertical padding is chained after it, so it sits around the text itself.
    Text(
        text = stringResource(R.string.cat_weather),
        modifier = backgroundRounded(
            12f,
            modifier.padding(horizontal = 35.dp).padding(bottom = 30.dp).fillMaxWidth(),
            BoxTheme.colors.surface
        ).padding(vertical = 11.dp),
        color = BoxTheme.colors.textSecondary,
        fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
