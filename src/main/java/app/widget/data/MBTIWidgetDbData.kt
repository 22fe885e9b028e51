/*
 * Immutable record pairing a result string with a style number; no field has a default, so all
 * three must be given.
 */
package app.widget.data

data class MBTIWidgetDbData(
    val id: Int,
    val result: String,
    val style: Int
)
