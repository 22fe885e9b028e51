/*
 * Snapshot of notification music details; as a data class, its equality also compares timestamp.
 */
package app.core3

data class MusicUiData(
    val song: String,
    val singer: String,
    val imagePath: String,
    val timestamp: Long
) {

}
