/*
 * Builds the weather activity's cat-weather settings screen as a column painted in the app's
 * background colour. A spacer sized to the status bar comes first, so the content starts below the
 * status bar. An action bar follows, and its back action runs WeatherStateText with kind 1. Last
 * comes the catWeather section, fed from the activity's widget data, request id and current
 * explore item. Guide closing, data loading and config updates go to the activity's view model.
 */
package app.cache.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.ui.base.actionButton
import app.util2.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.ui.weather.WeatherActivity

class CatWeatherSettingContent(
    val activity: WeatherActivity,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // This view model comes from the composition's ViewModelStoreOwner, and only
        // WeatherEditAction receives it.
        val viewModel = viewModel<WidgetViewModel>()
        Column(
            modifier =
                Modifier.background(
                    AppUtils.getBoxColors().background,
                ),
            verticalArrangement = Arrangement.Top,
        ) {
            Spacer(
                Modifier.windowInsetsPadding(
                    WindowInsets.statusBars,
                ),
            )
            // The title is empty, so the bar shows no title text and serves mainly as the back
            // control.
            actionButton(
                title = "",
                color =
                    AppUtils
                        .getBoxColors()
                        .background,
                onBack = { WeatherStateText(activity, 1).invoke() },
            )
            catWeather(
                null,
                widgetConfig = activity.weatherWidgetData,
                requestId = activity.requestId,
                curExploreItem = activity.exploreItemData,
                text =
                    activity.exploreItemData?.config?.description
                        ?: stringResource(R.string.describe_content),
                onExploreItemSelected = WeatherEditAction(activity, viewModel, LocalContext.current),
                onCloseGuide = activity.viewModel::updateCatWeatherInputGuideState,
                loadIndexData = activity.viewModel::loadCatWeatherData,
                applyWidgetConfig = activity.viewModel::updateWidgetConfig,
            )
        }
    }
}
