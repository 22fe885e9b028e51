/*
 * Holds a system-info widget record; only selectedStyle lacks a default.
 */
package app.widget.data

data class SystemInfoWidgetDbData(
        val id: Int = 0,
        val family: String = "",
        val type: String = "",
        val name: String = "",
        val selectedStyle: Int,
)
