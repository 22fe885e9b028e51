/*
 * Configures objects passed in as an untyped receiver, chosen by type. Type 0 treats the receiver
 * as an EventReporter. Any other type treats it as a WidgetInfo builder and sets its size from the
 * widget family. A receiver of the wrong kind throws ClassCastException.
 */
package app.folder.coroutine

import app.calendar.lunar.SettingsActionCallback
import app.widget4.WidgetSizes
import app.track.EventReporter
import io.belvinor.android.box.ui.folder.FolderSettingActivity
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope

class WidgetSizeConfigurator(private val activity: FolderSettingActivity, private val type: Int) :
    (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        when (type) {
            0 -> {
                val eventReporter = receiver as EventReporter
                eventReporter.pageInfoInit = SettingsActionCallback(19)
                // The type-1 instance installed here is the one that fills in the WidgetInfo
                // builder's size.
                eventReporter.widgetInfoInit = WidgetSizeConfigurator(activity, 1)
            }

            else -> {
                val scope = receiver as DistanceLayoutScope
                // Reads the activity's view model, so that view model must already be available
                // when this runs.
                scope.setSize(WidgetSizes.fromFamily(activity.viewModel.widgetData.widgetFamily))
            }
        }
    }
}
