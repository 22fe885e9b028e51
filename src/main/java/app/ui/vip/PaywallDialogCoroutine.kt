/*
 * Starts a purchase, either through the custom VIP page or through the view model's current item,
 * and runs the callback only if that path reports success.
 */
package app.ui.vip

import androidx.appcompat.app.AppCompatActivity

import app.analytics.WidgetUtils
import app.data.result.ExploreItemViewModel
import app.enums.AnalyticsEvents
import app.widget4.WidgetHelper

suspend fun PaywallDialogCoroutine(
    viewmodel: ExploreItemViewModel,
    activity: AppCompatActivity,
    useCustom: Boolean,
    callback: () -> Unit
) {
    val widgetInfo = WidgetUtils.getTrackingActivity(activity)
    val bl = if (useCustom) {
        WidgetHelper.openPurchaseVipPage(activity, null)
        true
    } else {
        // A null current item yields false, so the callback is skipped.
        val purchaseItem = viewmodel.eventFlow.value
        purchaseItem?.let {
            widgetInfo?.let { info ->
                AnalyticsEvents.trackPurchaseClick(info, purchaseItem, null)
            }
            viewmodel.repository.purchase(activity, purchaseItem)
        } ?: false
    }
    if (bl) {
        callback()
    }
}
