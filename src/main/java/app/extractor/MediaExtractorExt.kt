package app.extractor

import android.media.MediaExtractor
import android.media.MediaFormat

/** The track's MIME type, or null when the format carries none. */
fun MediaFormat.mimeType(): String? = getString(MediaFormat.KEY_MIME)

/** Index of the first track whose MIME type starts with "video/", or -1 when there is none. */
fun MediaExtractor.findVideoTrack(): Int {
    for (i in 0 until trackCount) {
        if (getTrackFormat(i).mimeType()?.startsWith("video/") == true) {
            return i
        }
    }
    return -1
}
