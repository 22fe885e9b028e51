/*
 * Lists five theme kinds; NOT_SET comes first, so its ordinal is 0.
 */
package app.widget.data;

public enum WidgetThemeType {
    NOT_SET,
    DEFAULT,
    TRANSPARENT,
    MIUI_13,
    SHORTCUT_THEME_2
}
