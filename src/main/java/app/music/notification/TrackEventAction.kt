package app.music.notification

import app.trackmodel.EventType
import com.ralrero.widgetbox.proto.ContentInfo
import com.ralrero.widgetbox.proto.EventInfo

/**
 * Fills one section of a tracking event with [eventName]. Given as an EventReporter's eventInfoInit
 * it names the event (case 5 also marks it as a VIEW; the other cases are clicks); given as its
 * contentInfoInit (case 12, the widget a screen was opened from, and the button cases) the name is
 * the content's title, as the other content blocks (EventTrackingBlock, VelroZaShareAction) set it.
 */
class TrackEventAction(
    private val eventName: String,
    private val caseIndex: Int,
) : (Any?) -> Any? {

    override fun invoke(arg: Any?): Any? {
        if (arg is ContentInfo.Builder) {
            arg.setTitle(eventName)
            return Unit
        }
        val eventInfo = arg as EventInfo.Builder
        if (caseIndex == 5) {
            eventInfo.setEventType(EventType.VIEW)
        }
        eventInfo.setEventName(eventName)
        return Unit
    }
}
