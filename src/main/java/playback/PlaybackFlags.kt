package playback

/**
 * Play states the music session callbacks have seen since the process started (set by
 * MusicSessionCallback.onPlaybackStateChanged).
 */
object PlaybackFlags {
    /** A BUFFERING state was reported (for com.huawei.music: a PLAYING state). */
    @JvmField
    var bufferingSeen = false

    /** A PLAYING state was reported. */
    @JvmField
    var playingSeen = false
}
