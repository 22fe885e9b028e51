package source

import android.content.Context

/**
 * A transcode input: the media file at [path]. [position] and [lastTimestamp] track the read
 * position (us) and the last sample time (Long.MIN_VALUE before any), [bufferDuration] the
 * read-ahead in ms; [context] opens the file.
 */
class FilePathDataSource {
    @JvmField
    var position: Long = 0L

    @JvmField
    var bufferDuration: Long = 10L

    @JvmField
    var lastTimestamp: Long = Long.MIN_VALUE

    @JvmField
    var context: Context? = null

    @JvmField
    var path: String = ""
}
