package app.push.core

import java.util.Locale

/** Shared display formats of the widgets. */
object AppConstants {

    /** The zero that StartStopCarAction reads before each car-control request. */
    const val DEFAULT_VALUE = 0

    /** [millis] as hours, minutes and seconds, e.g. 3_600_000 -> "01:00:00"; negatives give "00:00:00". */
    @JvmStatic
    fun formatDuration(millis: Long): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0)
        return String.format(
            Locale.getDefault(), "%02d:%02d:%02d",
            totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60,
        )
    }

    /**
     * The span to show for a time left of [millis]: never negative (a past time gives 0) and rounded
     * up to whole minutes, so 89.5 minutes left shows as 90.
     */
    @JvmStatic
    fun getFitTimeSpan(millis: Long): Long {
        val minute = 60_000L
        return (millis.coerceAtLeast(0) + minute - 1) / minute * minute
    }
}
