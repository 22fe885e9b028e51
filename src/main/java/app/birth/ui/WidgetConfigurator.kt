/*
 * Callback whose job depends on index. With 0 it sets an EventReporter's page initializer and its
 * widget initializer, which is a new configurator with index 1. With any other index it fills a
 * WidgetInfo builder with the size and layout style taken from the birth view model.
 */
package app.birth.ui

import com.ralrero.widgetbox.proto.WidgetInfo.Builder as DistanceLayoutScope
import app.birth.ui.ActionHandler as PageInfoInitializer
import app.track.EventReporter
import app.util2.AppUtils
import app.widget4.WidgetSizes
import io.belvinor.android.box.ui.birth.BirthSettingActivity

class WidgetConfigurator(
    private val activity: BirthSettingActivity,
    // 0: 配置 EventReporter，其他: 配置布局
    private val index: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The cast throws ClassCastException if index 0 receives anything other than an
                // EventReporter.
                val eventReporter = p1 as EventReporter
                eventReporter.pageInfoInit = PageInfoInitializer(9)
                eventReporter.widgetInfoInit = WidgetConfigurator(activity, 1)
            }

            else -> {
                val scope = p1 as DistanceLayoutScope
                val size = WidgetSizes.fromFamily(activity.birthViewModel.widgetData.widgetFamily)
                scope.setSize(size)
                val style = activity.birthViewModel.styleHolder.value
                val widgetFamily = activity.birthViewModel.widgetData.widgetFamily
                // The layout name is derived from the current style, theme and widget family
                // together.
                val layout = AppUtils.getBirthWidgetLayoutName(
                    style,
                    activity.birthViewModel.themeHolder.value,
                    widgetFamily
                )
                scope.setStyle(layout)
            }
        }
    }
}
