package standby.widget

import app.bundle.BaseHelper
import app.widget.data.StandbyPresentData

class CalendarStandby(private val type: DateMode) : StandbySource() {
    override fun createState(data: StandbyPresentData): BaseHelper {
        return CountDownWidget(type)
    }

    /**
     * Each DateMode has its own layout name, which also serves as the source name. A new mode
     * needs its own branch here.
     */
    private val layoutName: String = when (type) {
        DateMode.Today -> "calendarStandby"
        DateMode.Moon -> "calendarStandbyMoon"
    }

    override val sourceName: String
        get() {
        return layoutName
    }
}
