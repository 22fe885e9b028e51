/*
 * Implements the daily mood activity's callbacks as one function class switched on index. Index 0
 * sets up an EventReporter and hands it a new instance with index 1, which fills a widget-info
 * builder. Any other index builds a WidgetViewModel from the activity's widget id and data.
 */
package app.mood.compose

import androidx.lifecycle.viewmodel.CreationExtras
import app.carcontrol.UiCallbackDispatcher
import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.track.EventReporter
import app.widget4.WidgetSizes
import io.belvinor.android.box.ui.dailymood.DailyMoodSettingActivity

/**
 * Lambdas of [DailyMoodSettingActivity], chosen by [index]:
 * 0 sets up the report, 1 fills in its layout, any other creates the [DailyMoodViewModel].
 */
class DailyMoodLambda(
    private val activity: DailyMoodSettingActivity,
    private val index: Int,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (index) {
            0 -> {
                val reporter = arg as EventReporter
                reporter.pageInfoInit = UiCallbackDispatcher(26)
                // The index 1 instance reads activity.viewModel only when the reporter invokes it,
                // not when it is created here.
                reporter.widgetInfoInit = DailyMoodLambda(activity, 1)
                Unit
            }
            1 -> {
                val scope = arg as DistanceLayoutScope
                scope.setSize(WidgetSizes.fromFamily(activity.viewModel.widgetData.widgetFamily))
                scope.setStyle(activity.viewModel.idState.value.toString())
                Unit
            }
            else -> {
                arg as CreationExtras
                // Throws NullPointerException if the activity has no widget data. The
                // CreationExtras argument is only cast and never used.
                val data = activity.widgetData!!
                val id = activity.widgetId
                WidgetViewModel(id, data)
            }
        }
    }
}
