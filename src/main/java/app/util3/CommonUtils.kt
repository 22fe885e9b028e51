package app.util3

import io.belvinor.android.box.service.NotificationMusicListenerService

/**
 * Helpers shared by the music notification listener and its session callbacks.
 */
object CommonUtils {

    /**
     * True when [packageName] is one of the music players whose sessions the listener follows
     * ([NotificationMusicListenerService.musicPlayerPackages]).
     */
    @JvmStatic
    fun isMusicPackage(packageName: String?): Boolean =
        packageName in NotificationMusicListenerService.musicPlayerPackages

    /** Checks that [index] names an element of a list of [size] elements; returns it. */
    @JvmStatic
    fun checkElementIndex(index: Int, size: Int): Int {
        if (index < 0 || index >= size) throw IndexOutOfBoundsException("index ($index) must be in 0 until $size")
        return index
    }

    /** Checks that [start]..[end] is a valid range of positions in a list of [size] elements. */
    @JvmStatic
    fun checkPositionIndexes(start: Int, end: Int, size: Int) {
        if (start < 0 || end < start || end > size) {
            throw IndexOutOfBoundsException("range [$start, $end) out of bounds for size $size")
        }
    }
}
