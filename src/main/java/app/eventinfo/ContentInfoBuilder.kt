package app.eventinfo

/**
 * The builder of a tracking event's content section (EventReporter.contentInfoInit fills it).
 */
typealias ContentInfoBuilder = com.ralrero.widgetbox.proto.ContentInfo.Builder
