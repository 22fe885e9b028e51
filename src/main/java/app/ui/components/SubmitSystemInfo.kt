package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.belvinor.android.box.data.ExploreItemData
import preview.WidgetPreview

/**
 * The submit bar in the form the system-info setting screen calls it: [isLoading] is its view model's
 * "opened for a placed widget" flag (update instead of add), [needVip] marks a VIP style, [actionHandler]
 * makes the pin preview, and [onSave] stores the selection and gives back the widget id, for adding and
 * updating alike. A VIP style is gated by the bar itself: with isBind it opens the purchase page for a
 * non-VIP user of an unpaid item, the page [onUnlock] (WidgetHelper.openPurchaseVip) opens too, so
 * [onUnlock] is not run a second time here.
 */
@Composable
@JvmName("SubmitWidgetSystemInfo")
fun SubmitWidget(
    modifier: Modifier,
    exploreItem: ExploreItemData<*>,
    isLoading: Boolean,
    needVip: Boolean,
    actionHandler: suspend () -> WidgetPreview?,
    onUnlock: () -> Unit,
    onSave: suspend () -> Int,
) {
    SubmitWidget(
        modifier = modifier,
        widgetData = exploreItem,
        isAjust = isLoading,
        isBind = needVip,
        onCheck = { next -> next() },
        onCreatePreview = actionHandler,
        onInsert = onSave,
        onUpdate = { onSave() },
    )
}
