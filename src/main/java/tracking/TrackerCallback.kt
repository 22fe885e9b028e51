package tracking

import com.google.protobuf.MessageLite
import com.ralrero.widgetbox.proto.Event

/**
 * The tracker's event-name extractor (kind 9, the only one built): a built [Event] is sent under the
 * name its event info carries.
 */
class TrackerCallback(private val kind: Int) : (MessageLite) -> String {
    override fun invoke(model: MessageLite): String = (model as Event).eventInfo.eventName
}
