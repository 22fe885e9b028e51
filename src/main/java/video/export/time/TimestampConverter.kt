package video.export.time

/**
 * Maps a source timestamp (us) to the output's presentation time (us): the source time
 * divided by [speed] (1.0 keeps it as it is).
 */
class TimestampConverter(private val speed: Double = 1.0) {
    fun convert(sourceUs: Long): Long = if (speed == 1.0) sourceUs else (sourceUs / speed).toLong()
}
