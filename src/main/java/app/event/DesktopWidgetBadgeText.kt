package app.event

/**
 * Posted on the event bus with the MBTI result the web page bound to a desktop widget.
 */
class DesktopWidgetBadgeText(@JvmField val text: String)
