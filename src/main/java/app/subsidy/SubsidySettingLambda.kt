/*
 * One function object does one of three jobs, chosen by caseIndex and tied to the setting
 * activity. It configures an event reporter, fills a widget-info builder, or creates the widget
 * view model from the activity's id and data.
 */
package app.subsidy

import app.shortcut.ShortcutActionHandler
import app.track.EventReporter
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import tracking.WidgetSizeType
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.ui.subsidy.SubsidySettingActivity

internal class SubsidySettingLambda(
    val activity: SubsidySettingActivity,
    val caseIndex: Int
) : (Any) -> Any {
    override fun invoke(it: Any): Any {
        when (caseIndex) {
            0 -> {
                it as EventReporter
                it.pageInfoInit = ShortcutActionHandler(2)
                // Case 0 chains into case 1 by installing a case-1 instance as the reporter's
                // widget-info initializer.
                it.widgetInfoInit = SubsidySettingLambda(activity, 1)
            }

            1 -> {
                it as DistanceLayoutScope
                it.setSize(WidgetSizeType.MIDDLE)
                // The style is the current theme number as text, for example theme 2 becomes "2".
                it.setStyle(activity.viewModel.widgetState.value.toString())
            }

            else -> {
                // Throws NullPointerException if the activity's widgetData is still null.
                val widgetData: ExploreItemData<*> = activity.widgetData!!
                return WidgetViewModel(
                    widgetId = activity.widgetId,
                    widgetData = widgetData
                )
            }
        }
        // Cases 0 and 1 only change their argument.
        return Unit
    }
}
