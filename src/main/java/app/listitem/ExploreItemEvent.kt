package app.listitem

/**
 * Posted on the event hub after a widget item is unlocked (WidgetSubscribeAction); it carries
 * nothing, and subscribers such as MySubscribedWidgetsFragment reload their list on it.
 */
class ExploreItemEvent
