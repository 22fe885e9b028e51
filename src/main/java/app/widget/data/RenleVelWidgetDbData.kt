/*
 * Holds a count, its maximum, and an optional next recovery timestamp.
 */
package app.widget.data

data class RenleVelWidgetDbData(
    val id: Int,
    val count: Int,
    val maxCount: Int,
    val nextRecoverAt: Long?,
)
