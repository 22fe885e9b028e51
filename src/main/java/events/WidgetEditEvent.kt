package events

/**
 * Event-bus message of a widget edit, received by the audio photo setting page's @Subscribe
 * handler. It carries no data.
 */
class WidgetEditEvent
