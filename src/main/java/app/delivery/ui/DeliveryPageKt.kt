/*
 * Builds the delivery widget settings screen. DeliveryPage derives the pager, edit and VIP state
 * from its inputs and view model. DeliverySetting forwards them to the shared widgetSetting
 * composable, together with the delivery preview and an empty settings section.
 */
@file:JvmName("DeliveryPageKt")

package app.delivery.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import app.home.ListInfoSupplier
import app.ui.components.widgetSetting
import io.belvinor.android.box.data.ExploreItemData

@Composable
fun DeliveryPage(
    widgetData: ExploreItemData<*>,
    viewModel: WidgetSettingViewModel,
    data: List<ImageBitmap>
) {
    // The page-count lambda is remembered per data list, so a new list yields a new count source.
    // Its result is cast to Int, and the cast throws if the result is not one.
    val pagerState: PagerState = rememberPagerState(pageCount = remember(data) { { ListInfoSupplier(data, 5)() as Int } })
    // The collected flow value is used directly as the edit flag.
    val confirmEnabled: Boolean = viewModel.widgetIdFlow.collectAsState().value
    // A missing config counts as not needing VIP.
    val needVip = widgetData.config?.needVip == true

    // Both callbacks are remembered per viewModel, so recomposition does not recreate them.
    DeliverySetting(
        widgetData = widgetData,
        pagerState = pagerState,
        themeData = data,
        confirmEnabled = confirmEnabled,
        needVip = needVip,
        onInsert = remember(viewModel) { DeliveryCountContinuation(viewModel, null) as suspend () -> Int },
        onUpdate = remember(viewModel) { DeliveryUpdateContinuation(viewModel, null) as suspend () -> Unit }
    )
}

@Composable
fun DeliverySetting(
    widgetData: ExploreItemData<*>,
    pagerState: PagerState,
    themeData: List<ImageBitmap>,
    confirmEnabled: Boolean,
    needVip: Boolean,
    onInsert: suspend () -> Int,
    onUpdate: suspend () -> Unit
) {
    val bitmapContent = DeliveryComposables.lambda1
    val settingContent = DeliveryComposables.lambda2

    widgetSetting(
        modifier = Modifier.fillMaxSize(),
        widgetData = widgetData,
        pagerState = pagerState,
        themeData = themeData,
        needVip = needVip,
        isEdit = confirmEnabled,
        preview = bitmapContent,
        setting = settingContent,
        onInsert = onInsert,
        onUpdate = onUpdate,
    )
}
