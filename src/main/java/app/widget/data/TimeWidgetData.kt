/*
 * Holds a time widget's settings as mutable fields, each with a default, so an instance can be
 * built empty and filled in.
 */
package app.widget.data

data class TimeWidgetData(
    var id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var style: Int = 1,
    var textColor: Int = -1
) {
    override fun toString(): String {
        return "TimeWidgetData(id=$id, family=$family, type=$type, name=$name, style=$style, textColor=$textColor)"
    }
}
