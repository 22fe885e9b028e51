/*
 * Holds a widget's minimum size, optional theme color, title and scale mode as mutable properties.
 */
package app.widget.data

class WidgetStyle {
    var minWidth: Int = 0
    var minHeight: Int = 0
    var themeColor: Int? = null
    var title: String = ""
    var scaleMode: WidgetThemeType = WidgetThemeType.DEFAULT
}
