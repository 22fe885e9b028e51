/*
 * Enumerates two widget styles, STYLE_1 and STYLE_2, carrying no data.
 */
package widget.style;

public enum WidgetStyle {
    STYLE_1(),
    STYLE_2();
    WidgetStyle() {
    }
}
