package common

import android.content.Context
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import preview.WidgetPreview

/**
 * Pins [data]'s widget to the launcher (WidgetHelper.addWidgetToHome, the row id from [widgetId])
 * and reports exactly one outcome: [onAdded] once the widget shows up, [onFailed] when it never
 * does or the request failed, [onUnknown] when the request went out without a check (or the widget
 * was already there). [showResult] shows the success/failure toast and tip (off while a material
 * page is open). addWidgetToHome makes its own ROM checks ([restrictedRom] ROMs get its manual-add
 * path) and renders the launcher preview from the item's preview image, which [preview] stands for.
 */
fun pinWidget(
    context: Context,
    data: ExploreItemData<*>,
    widgetId: () -> Any?,
    preview: WidgetPreview?,
    showResult: Boolean,
    restrictedRom: Boolean,
    onAdded: () -> Unit,
    onFailed: () -> Unit,
    onUnknown: () -> Unit
) {
    WidgetHelper.addWidgetToHome(context, data, widgetId, null, showResult, false, onUnknown, onFailed, onAdded, 8)
}
