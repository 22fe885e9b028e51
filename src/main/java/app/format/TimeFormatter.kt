package app.format

import java.util.Locale

/**
 * Formats play positions and durations for the music detail pages.
 */
object TimeFormatter {

    /**
     * [millis] as minutes and seconds, e.g. 215_900 -> "03:35".
     */
    @JvmStatic
    fun formatMillis(millis: Long): String {
        val totalSeconds = millis / 1000
        return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
    }
}
