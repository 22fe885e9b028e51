package click

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.analytics.WidgetUtils
import app.bootstrap.LazyServices
import app.enums.AnalyticsEvents
import app.purchase.ShowPurchaseDialogTask
import app.widget4.DeviceUtils
import io.belvinor.android.box.data.ExploreItemData
import kotlinx.coroutines.launch

/**
 * Click of a widget item's button ([kind] is the callers' construction tag).
 * Kind 10, FlipClockFragment's single-unlock button: opens the one-time purchase of [entry], as
 * the widget list's unlock does (WidgetEventHandler): no product, no dialog; the click is tracked
 * for the page the view sits in.
 */
class ItemClickAction(
    private val kind: Int,
    private val view: View,
    private val entry: ExploreItemData<*>
) : (View) -> Any? {

    override fun invoke(clicked: View): Any? {
        val service = LazyServices.getFirstService()
        val product = service.mapOnceProduct(entry) ?: return Unit
        val activity = DeviceUtils.getActivity(view) as AppCompatActivity
        val tracker = WidgetUtils.getTrackingActivity(activity)
        if (tracker != null) {
            AnalyticsEvents.trackPurchaseClick(tracker, product, null)
        }
        activity.lifecycleScope.launch {
            ShowPurchaseDialogTask(service, activity, product) {}.run()
        }
        return Unit
    }
}
