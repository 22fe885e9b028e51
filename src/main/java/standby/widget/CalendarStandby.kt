/*
 * Picks the layout name for the date or moon mode and reports it as the source name; each state
 * request builds a new count-down widget with that mode.
 */
package standby.widget

import app.bundle.StandbyStateHelper
import app.widget.data.StandbyPresentData

class CalendarStandby(private val type: DateMode) : StandbySource() {
    override fun createState(data: StandbyPresentData): StandbyStateHelper {
        return CountDownWidget(type)
    }

    private val layoutName: String = when (type) {
        DateMode.date -> "calendarStandby"
        DateMode.moon -> "calendarStandbyMoon"
    }

    override val sourceName: String
        get() {
        return layoutName
    }
}
