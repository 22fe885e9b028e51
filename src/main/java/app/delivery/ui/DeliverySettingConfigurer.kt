/*
 * Configures delivery event reporting in two steps. Kind 0 fills an EventReporter's page and
 * widget info initializers, installing a kind 1 instance. That instance later sets a WidgetInfo
 * builder's size from the activity's current widget family.
 */
package app.delivery.ui

import app.calendar.lunar.SettingsActionCallback
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.ui.delivery.DeliverySettingActivity

class DeliverySettingConfigurer(
    private val activity: DeliverySettingActivity,
    private val kind: Int,
) : (Any) -> Unit {

    override fun invoke(param: Any) {
        when (kind) {
            0 -> {
                // A param of any other type throws ClassCastException.
                val p = param as EventReporter

                p.pageInfoInit =
                    SettingsActionCallback(2)

                p.widgetInfoInit = DeliverySettingConfigurer(activity, 1)
            }

            else -> {
                val piece = param as DistanceLayoutScope

                // Size follows the widget family of the current data
                val widgetData = activity.settingsViewModel.widgetDataHolder
                    .value
                // Throws NullPointerException when the holder has no widget data yet.
                val widgetSize = WidgetSizes.fromFamily(widgetData!!.widgetFamily)

                piece.setSize(widgetSize)
            }
        }
    }
}
