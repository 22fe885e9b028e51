/*
 * Builds the settings screen for the drink widget. DrinkSettingPage collects the view model's
 * flows into Compose state and keeps a pager in step with the selected item. It then passes plain
 * values and callbacks to JalteRioSetting. JalteRioSetting fills the shared WidgetSetting scaffold
 * with a target-days picker, a drunk-count row and a three-entry style selector. User edits travel
 * back through the callbacks into the view model, and saving and updating are suspend callbacks
 * handed straight through.
 */
@file:JvmName("DrinkSetting")

package app.drink

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import app.ui.components.IntBooleanHolder
import app.ui.components.SettingItem
import app.ui.components.WidgetSetting
import app.ui.components.WidgetStyleSelector
import app.viewmodel.collect.ExploreWidgetViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import sign.SignRepeatSelector
import androidx.compose.ui.graphics.ImageBitmap
import app.ui.components.WidgetBitmapPreview

@Composable
fun DrinkSettingPage(
    viewModel: ExploreWidgetViewModel,
    data: List<List<Any>>
) {
    val widgetDataState = viewModel.widgetDataFlow.collectAsState()
    val selectedPageState = viewModel.columnFlow.collectAsState()
    val selectedItemState = viewModel.rowFlow.collectAsState()
    val targetDaysState = viewModel.sizeFlow.collectAsState()
    val drunkCountState = viewModel.spanFlow.collectAsState()
    val hasSignedState = viewModel.itemFlow.collectAsState()
    // The pager pages through the items of the currently selected style
    val pagerState = rememberPagerState(selectedItemState.value, 0f) {
        // The page count is the size of the list at the selected style index, and getOrNull yields
        // zero pages when that index falls outside data, for example style 3 when data holds three
        // lists.
        data.getOrNull(selectedPageState.value)?.size ?: 0
    }

    if (data.isNotEmpty()) {
        // Keyed on pagerState, so one collector runs per pager instance and copies each new
        // current page into rowState.
        LaunchedEffect(pagerState) {
            snapshotFlow { pagerState.currentPage }.collect {
                viewModel.rowState.value = it
            }
        }
        // Runs again whenever the selected item changes. The comparison skips the scroll when the
        // pager already shows that page, as happens after the user swipes and the first effect has
        // written the page back.
        LaunchedEffect(selectedItemState.value) {
            if (pagerState.currentPage != selectedItemState.value) {
                pagerState.scrollToPage(selectedItemState.value)
            }
        }
    }

    val widgetData = widgetDataState.value
    val itemsOfPage = if (data.isEmpty()) {
        emptyList()
    } else {
        data[selectedPageState.value]
    }
    val targetDays = targetDaysState.value
    val drunkCount = drunkCountState.value
    val style = selectedPageState.value
    val isSigned = hasSignedState.value
    // Evaluates to false when config is null, so a missing config never asks for VIP.
    val needVip = widgetData.config?.needVip == true

    JalteRioSetting(
        widgetData,
        pagerState,
        itemsOfPage,
        targetDays,
        drunkCount,
        style,
        isSigned,
        needVip,
        {
            viewModel.columnState.value = it
        },
        {
            viewModel.sizeState.value = it
        },
        {
            // Unlike the other edits, the drunk count goes through updateSpan rather than a direct
            // state write.
            viewModel.updateSpan(it)
        },
        {
            // Stores a new widget row and returns its id.
            viewModel.saveWidget()
        },
        {
            viewModel.update()
        },
    )
}

@Composable
fun JalteRioSetting(
    widgetData: ExploreItemData<*>,
    pagerState: PagerState,
    themeData: List<Any>,
    targetDays: Int,
    drunkCount: Int,
    style: Int,
    isSigned: Boolean,
    needVip: Boolean,
    onStyleChanged: (Int) -> Unit,
    onTargetChanged: (Int) -> Unit,
    onSignedChanged: (Int) -> Unit,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit,
) {
    // The onBackgroundChange lambda casts its argument to ImageBitmap, so any other type throws
    // ClassCastException during composition.
    WidgetSetting(
        modifier = Modifier.fillMaxSize(),
        widgetData = widgetData,
        pagerState = pagerState,
        itemsOfPage = themeData,
        needVip = needVip,
        isSigned = isSigned,
        onBackgroundChange = { WidgetBitmapPreview(imageBitmap = it as ImageBitmap)
        }, onSettingInsert = {
            SettingItem(null, R.string.drink_target_days) {
                SignRepeatSelector(Modifier, targetDays, 1, 8, onTargetChanged)
            }
            SettingItem(null, R.string.have_drunk) {
                LabelContent(drunkCount, targetDays, onSignedChanged)
            }
            WidgetStyleSelector(
                Modifier,
                listOf(
                    IntBooleanHolder(R.drawable.ill_drink_style1_preview, false),
                    IntBooleanHolder(R.drawable.ill_drink_style2_preview, false),
                    IntBooleanHolder(R.drawable.ill_drink_style3_preview, false),
                ),
                style,
                onStyleChanged
            )
        },
        onInsert = onInsert,
        onUpdate = onUpdate,
    )
}
