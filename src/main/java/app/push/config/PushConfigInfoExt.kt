package app.push.config

import android.media.MediaExtractor

/**
 * How a frame source seeks before decoding: to the sync frame at or before the time, since a
 * decoder must start from a key frame.
 */
val PushConfigInfo.seekMode: Int
    get() = MediaExtractor.SEEK_TO_PREVIOUS_SYNC
