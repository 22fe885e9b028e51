/*
 * Immutable countdown event record that keeps the date and the repeat and count modes as plain
 * strings.
 */
package app.widget.data

data class CountDownEventDbData(
    val id: Int,
    val eventName: String,
    val eventDate: String,
    val repeatMode: String,
    val countMode: String
)
