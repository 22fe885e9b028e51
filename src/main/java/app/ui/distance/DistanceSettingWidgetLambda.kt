/*
 * Configures an untyped receiver by index. Index 0 casts it to EventReporter and installs page-
 * and widget-info initializers, the latter being index 1 of this class. Any other index casts it
 * to a WidgetInfo builder, so a wrong type fails the cast.
 */
package app.ui.distance

import app.track.EventReporter
import io.belvinor.android.box.ui.distance.DistanceSettingActivity
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.calendar.lunar.SettingsActionCallback
import app.widget4.WidgetSizes

class DistanceSettingWidgetLambda(
    private val activity: DistanceSettingActivity,
    private val index: Int,
) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (index) {
            0 -> {
                val reporter = receiver as EventReporter
                reporter.pageInfoInit = SettingsActionCallback(4)
                reporter.widgetInfoInit = DistanceSettingWidgetLambda(activity, 1)
            }
            else -> {
                // Sizes the widget view for its family and shows the selected index.
                val scope = receiver as DistanceLayoutScope
                // Size comes from the family in the current widget data; the style is the selected
                // index as text, for example 2 becomes "2".
                scope.setSize(WidgetSizes.fromFamily(activity.distanceViewModel.widgetDataFlow.value.widgetFamily))
                scope.setStyle(activity.distanceViewModel.selectedIndexFlow.value.toString())
            }
        }
    }
}
