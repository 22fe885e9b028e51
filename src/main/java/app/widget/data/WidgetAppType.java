/*
 * Enumerates two app types, WIDGET_APP and MUSIC_APP, with ordinals 0 and 1.
 */
package app.widget.data;

public enum WidgetAppType {
    WIDGET_APP,
    MUSIC_APP
}
