package playback

/**
 * Play states the music session callbacks have seen (set by MusicSessionCallback.onPlaybackStateChanged);
 * the music share (WidgetStateCollector kind 1) reads both and clears them when it shares.
 */
object PlaybackFlags {
    /** A BUFFERING state was reported (for com.huawei.music: a PLAYING state). */
    @JvmField
    var bufferingSeen = false

    /** A PLAYING state was reported. */
    @JvmField
    var playingSeen = false
}
