package app.widget.edit

/**
 * The type of WatermarkWidgetFragment.widgetEditor. The tree reads and writes no member of it
 * (the property is never assigned), so it carries none.
 */
class WidgetEditor
