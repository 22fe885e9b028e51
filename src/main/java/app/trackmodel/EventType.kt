package app.trackmodel

import com.google.protobuf.Internal

/**
 * The kind of a tracked event (EventInfo.event_type). getNumber is the value the event message
 * carries, the entry's position, so EVENT_TYPE_UNSPECIFIED is 0, as in page.PageType.
 */
enum class EventType : Internal.EnumLite {
    EVENT_TYPE_UNSPECIFIED,
    VIEW;

    override fun getNumber(): Int = ordinal
}
