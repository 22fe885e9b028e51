/*
 * Wraps one widget family string, with no behaviour beyond holding it.
 */
package app.widget

class WidgetFamily(val widgetFamily: String)
