/*
 * Immutable widget record whose shortcuts list is untyped, so callers must know its element type.
 */
package app.widget.data

data class GarnoNixWidgetData(
    val id: Int,
    val style: Int,
    val shortcuts: List<*>,
    val animatable: Boolean,
    val centerImagePath: String,
    val folderName: String,
)
