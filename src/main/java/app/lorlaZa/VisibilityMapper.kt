/*
 * Maps an Event2 by the ordinal of its name: ordinals 3, 4 and 5 give Pair(true, the image, video
 * or text flag), and any other ordinal gives Pair(false, false).
 */
package app.lorlaZa

import app.bluetooth.ui.Event2

class VisibilityMapper(
    val imageVisible: Boolean,
    val videoVisible: Boolean,
    val textVisible: Boolean,
) : (Event2) -> Any {
    override fun invoke(event: Event2): Any {
        return when (event.name.ordinal) {
            3 -> Pair(true, imageVisible)
            4 -> Pair(true, videoVisible)
            5 -> Pair(true, textVisible)
            else -> Pair(false, false)
        }
    }
}
