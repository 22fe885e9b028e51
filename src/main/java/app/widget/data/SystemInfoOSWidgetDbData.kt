/*
 * Holds an OS system-info widget record; every field except id is mutable.
 */
package app.widget.data

data class SystemInfoOSWidgetDbData(
        val id: Int = 0,
        var family: String = "",
        var type: String = "",
        var pattern: String = "",
        var selectedOS: String = "",
)
