/*
 * Widget setting callbacks as a function object whose behaviour is chosen by type. Type 0 takes an
 * EventReporter, sets its page hook to ShortcutActionHandler(3) and sets its widget hook to a
 * type-1 instance. Type 1 takes a WidgetInfo builder, imported as DistanceLayoutScope, and marks
 * the widget small with the selected style. Any other type treats the argument as a Context and
 * returns a FrameLayout showing preview style 0. Types 0 and 1 return Unit.
 */
package app.sysinfo

import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import app.shortcut.ShortcutActionHandler
import app.track.EventReporter
import io.belvinor.android.box.ui.sysinfo.SystemInfoWidgetSettingActivity
import sysinfo.monitor.SelectionViewModel
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType

class WidgetSettingAction(val activity: SystemInfoWidgetSettingActivity,
                          val type: Int
) : (Any) -> Any {
    override fun invoke(argument: Any): Any =
        when (type) {
            0 -> {
                val reporter = argument as EventReporter
                reporter.pageInfoInit = ShortcutActionHandler(3)
                // The type-1 action reads selectedId only when it is invoked, so it records the
                // selection current at that moment.
                reporter.widgetInfoInit = WidgetSettingAction(activity, 1)
                Unit
            }

            1 -> {
                val scope = argument as DistanceLayoutScope
                scope.setSize(WidgetSizeType.SMALL)
                // The style is the selected id as text, so an id of 2 is stored as "2". A null
                // value becomes "null" through the string template.
                scope.setStyle("${activity.viewModel.selectedId.value}")
                Unit
            }

            else -> {
                FrameLayout(argument as Context).apply {
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // This path always renders style 0, whatever is currently selected.
                    activity.renderWidgetPreview(this, 0)
                }
            }

        }
}
