/*
 * Holds the pixel sizes of the frame strip, computed once when the object initializes. It also
 * holds two MediaMetadataRetriever helpers: one grabs a representative frame of a video file, and
 * the other formats the file's duration as mm:ss or hh:mm:ss.
 */
package app.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import app.errors.failure
import app.push.core.BuildFlags
import kotlin.math.ceil

object VideoUtils {
    var second: Long = 1000
    var columnCount = 5
    var frameCount = 5
    val padding = BuildFlags.dpToPx( 35)
    val availableWidth =  BuildFlags.screenWidth() - padding * 2
    /**
     * Computed at initialization, so later changes to frameCount do not update frameWidth.
     */
    val frameWidth = availableWidth / frameCount
    var framePrefix = "gif_frame"
    val thumbHeight = BuildFlags.dpToPx( 50)

    fun getVideoFrame(imagePath: String): Bitmap? {
        return try {
            MediaMetadataRetriever().run {
                try {
                    setDataSource(imagePath)
                    frameAtTime
                } finally {
                    release()
                }
            }
        } catch (throwable: Throwable) {
            // Any failure, including a missing file, is reported and yields null.
            failure(throwable)
            null
        }
    }

    fun formatDuration(path: String): String {
        val metaRetriever =  MediaMetadataRetriever()
        // Any Exception, such as a missing file or an absent duration, gives 0 ms; the retriever
        // is released on every path.
        val duration = try {
            metaRetriever.setDataSource(path)
            val duration = metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)!!.toLong()
            metaRetriever.release()
            duration
        } catch (e: Exception) {
            metaRetriever.release()
            0L
        } catch (t: Throwable) {
            metaRetriever.release()
            throw t
        }
        // Partial seconds round up: 61001 ms gives 62 s and "01:02", while 3725000 ms gives 1 h 2
        // min 5 s and "01:02:05".
        val totalSeconds = ceil(duration / 1000F).toLong()
        return if (totalSeconds <= 0) {
            "00:00"
        } else {
            val total = totalSeconds.toInt()
            val totalMinutes = total / 60
            if (totalMinutes < 60) {
                val second =  total % 60
                "00:${padTwoDigits(totalMinutes)}:${padTwoDigits(second)}"
            } else {
                val hours = totalMinutes / 60
                // Durations of 100 hours or more are shown as the cap 99:59:59.
                if (hours > 99) {
                    "99:59:59"
                } else {
                    val minutes = totalMinutes % 60
                    val second = (totalSeconds - hours * 3600 - minutes * 60).toInt()
                    "${padTwoDigits(hours)}:${padTwoDigits(minutes)}:${padTwoDigits(second)}"
                }
            }
        }.removePrefix("00:")
    }

    private fun padTwoDigits(num: Int): String {
        return if (num in 0..9) "0$num" else "$num"
    }
}
