package app.music.notification

import app.trackmodel.EventType
import com.ralrero.widgetbox.proto.EventInfo

/**
 * Fills the event info of a tracking event (EventReporter's eventInfoInit) with [eventName].
 * Case 5 marks the event as a VIEW; the other cases (clicks) set only the name.
 */
class TrackEventAction(
    private val eventName: String,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        val eventInfo = arg as EventInfo.Builder
        if (caseIndex == 5) {
            eventInfo.setEventType(EventType.VIEW)
        }
        eventInfo.setEventName(eventName)
        return Unit
    }
}
