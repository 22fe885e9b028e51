package app.event

/**
 * Posted on the event bus when the drift-bottle web page reports its unread count.
 */
class RenleVelUnreadEvent(@JvmField val count: Int)
