/*
 * Mutable widget record in which pattern defaults to "LIGHT" and clickActionType defaults to
 * WIDGET_APP.
 */
package app.widget.data

data class IpodMusicWidgetData(
    var id: Int = 0,
    var family: String = "",
    var type: String = "",
    var name: String = "",
    var pattern: String = "LIGHT",
    var clickActionType: WidgetAppType = WidgetAppType.WIDGET_APP
)
