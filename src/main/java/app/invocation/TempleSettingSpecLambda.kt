/*
 * Fills in an event reporter's page info and widget info for the temple setting screen.
 */
package app.invocation

import app.track.EventReporter
import io.belvinor.android.box.ui.invocation.InvocationTempleSettingActivity
import app.calendar.lunar.SettingsActionCallback as PageInfoLambda
import tracking.WidgetSizeType

class TempleSettingSpecLambda(
    private val activity: InvocationTempleSettingActivity
) : (EventReporter) -> Unit {

    override fun invoke(eventReporter: EventReporter) {
        eventReporter.apply {
            pageInfoInit = PageInfoLambda(24)
            widgetInfoInit = {
                setSize(WidgetSizeType.SMALL)
                setStyle("${activity.viewModel.getWidgetId()}")
            }
        }
    }

}
