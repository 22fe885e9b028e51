/*
 * Fills a widget-info builder for the drink settings screen in two steps chosen by type. Type 0
 * wires an EventReporter's two init callbacks, and any other type writes size and style into the
 * builder from the activity's view model.
 */
package app.drink

import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.drink.DrinkSettingActivity

class DrinkSettingAction(@JvmField val activity: DrinkSettingActivity, @JvmField val type: Int) : (Any?) -> Any? {

    override fun invoke(obj: Any?): Any? {
        when (type) {
            0 -> {
                val eventReporter = obj as EventReporter
                // Type 0 chains itself: the widget-info callback is a new instance with type 1, so
                // the builder step runs through the else branch below.
                eventReporter.pageInfoInit = WidgetActionHandler(0)
                eventReporter.widgetInfoInit = DrinkSettingAction(activity, 1)
                return Unit
            }
            else -> {
                val distanceLayoutScope = obj as DistanceLayoutScope
                distanceLayoutScope.setSize(
                    WidgetSizes.fromFamily(
                        activity.viewModel.widgetDataFlow.value.widgetFamily
                    )
                )
                // rowFlow's value is read as a Number and truncated, so 3.7 becomes the style "3".
                val str = (activity.viewModel.rowFlow.value as Number).toInt().toString()
                distanceLayoutScope.setStyle(str)
                return Unit
            }
        }
    }
}
