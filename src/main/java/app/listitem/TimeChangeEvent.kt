package app.listitem

/** EventBus event telling subscribers that the time changed, so clocks redraw. */
class TimeChangeEvent
