/*
 * Links a standby entry to a widget data id and widget type.
 */
package app.widget.data

data class StandbyPresentData(
        val id: Int,
        val widgetDataId: Int,
        val widgetType: String,
)
