/*
 * Immutable widget record with an id, two level values and an untyped shortcut list.
 */
package app.widget.data

data class FolderWidgetData(
    val id: Int,
    val countLevel: Int,
    val radiusLevel: Int,
    val shortcuts: List<*>,
)
