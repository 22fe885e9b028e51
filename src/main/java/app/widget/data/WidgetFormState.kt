/*
 * Mutable holder of widget form values, where every property is a var starting at zero or empty.
 */
package app.widget.data

class WidgetFormState {
    var layoutRow: Int = 0
    var layoutColumn: Int = 0
    var sizeLevel: Int = 0
    var type: String = ""

    var title: String = ""
}
