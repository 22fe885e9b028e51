package pageevents

/** Event-bus event: the pages subscribed to it finish. */
class ClosePageEvent
