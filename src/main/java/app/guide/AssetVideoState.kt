/*
 * Loops a video bundled in the app's assets through ExoPlayer and tracks whether a placeholder
 * should cover it. Construction sets up a small-buffer load control, registers this object as the
 * player's listener, attaches a progressive source for the asset URI and prepares it, but nothing
 * plays until play() sets playWhenReady. Each playback state change replaces the pending
 * placeholder update with a new one on the main thread. The ready state hides the placeholder
 * after 500 ms, and any other state shows it right away. onPlaybackReady receives the resulting
 * placeholder flag, so it gets true while the player is not ready.
 */
package app.guide

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.bundle.LogDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.bundle.PrefixedLogger
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSource

class AssetVideoState(
    val context: Context,
    assetName: String
) : Player.Listener {

    /**
     * Each message passes through two wrappers: the inner one adds "AssetVideo" in SUFFIX mode and
     * the outer one adds the bracketed asset name in PREFIX mode.
     */
    @JvmField internal val logger = PrefixedLogger(PrefixedLogger(LogDispatcher, "AssetVideo", PrefixedLogger.SUFFIX),
        "[$assetName] ", PrefixedLogger.PREFIX)

    @JvmField val player: ExoPlayer = ExoPlayer.Builder(context)
        .apply {
            // Buffers are min 3000 ms, max 8000 ms, 500 ms before starting playback and 1500 ms
            // after a rebuffer, in trimming 5242880-byte (5 MiB) allocations; the time limits take
            // precedence over the byte target.
            setLoadControl(
                DefaultLoadControl.Builder()
                    .setAllocator(DefaultAllocator(true, 5242880))
                    .setBufferDurationsMs(
                    3000,
                    8000,
                    500,
                    1500,
                    ).setPrioritizeTimeOverSizeThresholds(true)
                    .build()
            )
        }
        .build()
        .apply {
            // With a single media item, REPEAT_MODE_ALL loops the same video endlessly.
            repeatMode = Player.REPEAT_MODE_ALL
            // The listener is registered before init sets the source and prepares, so the first
            // buffering and ready transitions reach onPlaybackStateChanged.
            addListener(this@AssetVideoState)
        }

    /**
     * Compose state; it starts true so the placeholder covers the view until the first ready
     * transition has lasted 500 ms.
     */
    val showPlaceholder = mutableStateOf(true)

    var onPlaybackReady: ((Boolean) -> Unit)? = null

    /**
     * Holds the latest pending update so that an older delayed update cannot overwrite a newer
     * state.
     */
    private var placeholderJob: Job? = null

    init {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        val extractorsFactory = DefaultExtractorsFactory()
        val mediaItem = MediaItem.fromUri("asset:///$assetName")
        // The DRM manager and load error policy are ProgressiveMediaSource.Factory's defaults.
        val mediaSource = ProgressiveMediaSource.Factory(dataSourceFactory, extractorsFactory)
            .setContinueLoadingCheckIntervalBytes(1048576)
            .createMediaSource(mediaItem)
        player.setMediaSource(mediaSource)
        // Loading starts here, but playWhenReady is still false, so the player reaches the ready
        // state paused.
        player.prepare()
    }

    fun play() {
        logger.debug { "play" }
        player.playWhenReady = true
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        logger.debug { "onPlaybackStateChanged: $playbackState" }
        // 3 is Player.STATE_READY; idle, buffering and ended all count as not ready.
        val notReady = playbackState != 3
        // The placeholder is hidden only after a short delay once the player is ready.
        placeholderJob?.cancel()
        placeholderJob = MainScope().launch {
            // Example: ready starts a 500 ms wait; if buffering follows after 200 ms, that job is
            // cancelled and the placeholder stays true.
            if (!notReady) delay(500)
            showPlaceholder.value = notReady
            onPlaybackReady?.invoke(showPlaceholder.value)
        }
    }
}
