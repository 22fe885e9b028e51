/*
 * Mutable record of one widget's stored strings and a fromInternational flag. Every field has a
 * default, so an empty instance can be built first and its fields set afterwards.
 */
package app.widget.data

data class GenshinWidgetDbData(
    val id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var cookie: String = "",
    var allaRia: String = "",
    var fromInternational: Boolean = false,
    var tipText: String = "",
    var uid: String = "",
    var region: String = "",
    var lastRecord: String = ""
)
