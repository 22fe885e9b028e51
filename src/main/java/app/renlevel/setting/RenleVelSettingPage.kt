/*
 * Lays out the widget settings screen: it collects flows from a bottle view model and an
 * appearance view model into Compose state and passes them to widgetSetting. Reading .value inside
 * the composable makes it recompose whenever any of the four flows emits. Insert and update both
 * record the widget through the appearance model.
 */
package app.renlevel.setting

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.lifeservice.ui.StateValueSupplier
import app.mood.compose.WidgetSettingContent
import app.ui.components.widgetSetting
import app.widget.store.WidgetViewModel

@Composable
internal fun RenleVelSettingPage(
    viewModel: WidgetBottleViewModel,
    appearanceViewModel: WidgetViewModel,
) {
    val labelState = appearanceViewModel.widgetLabel.collectAsState()
    val mergedState = appearanceViewModel.mergedState.collectAsState()
    val widgetState = viewModel.widgetState.collectAsState()
    // Despite its name, this holds the item list, which is shown as theme bitmaps and also sets
    // the pager's page count.
    val maxCountState = viewModel.itemsState.collectAsState()
    widgetSetting(
        modifier = Modifier.fillMaxSize(),
        widgetData = widgetState.value,
        pagerState = rememberPagerState(
            pageCount = remember(maxCountState) { { StateValueSupplier(maxCountState, 1)() as Int } }
        ),
        themeData = maxCountState.value as List<ImageBitmap>,
        needVip = mergedState.value || widgetState.value.config?.needVip == true,
        isEdit = labelState.value,
        preview = RenleVelBitmapLambda.content,
        setting = { with(WidgetSettingContent(appearanceViewModel, 1)) { WidgetSetting() } },
        onInsert = {
            (viewModel.loadBottleWidget() as Int).also {
                // The loaded result is recorded here and, through also, returned unchanged as the
                // onInsert value.
                appearanceViewModel.updateWidgetRecord(it)
            }
        },
        onUpdate = {
            appearanceViewModel.updateWidgetRecord(viewModel.countState.value)
            viewModel.update()
        }
    )
}
