/*
 * Renders four widget preview bitmaps for the current item's size family and publishes them,
 * grouped into rows, to the view model's pending state. Only a widgetFamily of exactly "small"
 * takes the small branch; every other family, including unexpected ones, renders "medium"
 * previews. launchBlock wraps load so a composition effect can run it as a coroutine.
 */
package app.drink

import androidx.compose.runtime.State
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.drink.DrinkSettingActivity
import kotlinx.coroutines.CoroutineScope

class DrinkPreviewLoader(private val activity: DrinkSettingActivity, private val itemState: State<ExploreItemData<*>>) {

    suspend fun load() {
        val viewModel = activity.viewModel
        // The whole if-expression, with all four renders, completes before this single assignment,
        // so observers never see a partly built list.
        viewModel.pendingState.value =
            if (itemState.value.widgetFamily == "small") {
                val wrapContent = activity.renderWidgetBitmap(
                    0,
                    0,
                    "small"
                )
                val size = activity.renderWidgetBitmap(
                    0,
                    1,
                    "small"
                )
                val fillMaxSize = activity.renderWidgetBitmap(
                    1,
                    0,
                    "small"
                )
                val background = activity.renderWidgetBitmap(
                    2,
                    0,
                    "small"
                )
                // Row layout: the first row holds the (0, 0) and (0, 1) renders, the second holds
                // (1, 0) alone and the third holds (2, 0) alone.
                listOf(listOf(wrapContent, size), listOf(fillMaxSize), listOf(background))
            } else {
                val wrapContent = activity.renderWidgetBitmap(
                    0,
                    0,
                    "medium"
                )
                val size = activity.renderWidgetBitmap(
                    0,
                    1,
                    "medium"
                )
                val fillMaxSize = activity.renderWidgetBitmap(
                    1,
                    0,
                    "medium"
                )
                val background = activity.renderWidgetBitmap(
                    2,
                    0,
                    "medium"
                )
                listOf(listOf(wrapContent, size), listOf(fillMaxSize), listOf(background))
            }
    }

    /** [load] as the LaunchedEffect block DrinkSettingContent remembers. */
    fun launchBlock(): suspend CoroutineScope.() -> Unit = { load() }
}
