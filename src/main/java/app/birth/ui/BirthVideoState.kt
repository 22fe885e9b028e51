package app.birth.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ads.LogMessageTask
import app.bundle.LogDispatcher
import app.bundle.PrefixedLogger
import app.locale.ActionTask
import app.prefs2.AppUtils
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.upstream.DefaultAllocator
import com.google.android.exoplayer2.upstream.DefaultDataSource
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Owns one player over all asset videos in list order and reports forward moves to a new item
 * through onIndexChanged.
 */
internal class BirthVideoState(
    val context: android.content.Context,
    val assetNames: List<String>,
    initialIndex: Int,
    private val onIndexChanged: (Int) -> Unit
) : Player.Listener {
    @JvmField
    val logger: PrefixedLogger = PrefixedLogger(
        PrefixedLogger(LogDispatcher, "AssetVideo", PrefixedLogger.SUFFIX),
        "[$assetNames] ",
        0
    )

    @JvmField
    val player: ExoPlayer = run {
        // Buffer between 3 s and 8 s; playback starts after 0.5 s, or 1.5 s after a rebuffer.
        val allocator = DefaultAllocator(true, 5242880)
        // The builder checks each limit against the one it must not fall below (for example
        // minBufferMs against bufferForPlaybackMs), so changing one means changing both.
        val loadControl = DefaultLoadControl.Builder()
            .setAllocator(allocator)
            .setBufferDurationsMs(3000, 8000, 500, 1500)
            .setPrioritizeTimeOverSizeThresholds(true)
            .build()
        val builder = ExoPlayer.Builder(context)
        builder.setLoadControl(loadControl)
        builder.build()
    }.apply {
        // Registered before the init block calls prepare(), so the first state changes reach this
        // listener.
        seekTo(initialIndex, C.TIME_UNSET)
        addListener(this@BirthVideoState)
    }

    /**
     * These are initialized before the init block, so they exist by the time prepare() runs and
     * listener callbacks write them.
     */
    val isPlaying = mutableStateOf(true)
    val playbackState = mutableIntStateOf(1)
    val isReady = mutableStateOf(false)
    val currentIndex = mutableStateOf(initialIndex)

    init {
        val dataSourceFactory = DefaultDataSource.Factory(context)
        // One source per asset name, in list order, so item indexes match positions in assetNames.
        // The progressive factory sets up the default extractors, load error policy and DRM (only
        // when the item asks for it), and checks for continued loading every 1 MiB.
        val ThemeRepository = assetNames.map { bodyTypeName ->
            val mediaItem = MediaItem.fromUri("asset:///$bodyTypeName")
            ProgressiveMediaSource.Factory(dataSourceFactory)
                .setContinueLoadingCheckIntervalBytes(1048576)
                .createMediaSource(mediaItem)
        }
        val mediaSource1 = ConcatenatingMediaSource()
        // Appending to the new sequence makes the first asset item 0.
        mediaSource1.addMediaSources(ThemeRepository)
        // The source must be set before prepare(), which starts loading it. The start index set
        // above is kept.
        player.setMediaSource(mediaSource1, false)
        player.prepare()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val PrivateFile = LogMessageTask(playbackState, 5)
        logger.debug(PrivateFile)
        // Any state other than 3 shows the content at once; state 3 hides it after a short delay.
        val showContent = playbackState != 3
        this.playbackState.intValue = playbackState

        // MainScope runs on the main dispatcher, so the 500 ms wait suspends without blocking it.
        MainScope().launch {
            VideoVisibilityCoroutine(
                skipDelay = showContent,
                state = this@BirthVideoState
            ).execute()
        }
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int
    ) {
        AppUtils.setLogTag(null, ActionTask(reason, oldPosition, newPosition))

        // Only forward moves with reason 0 update the index; backward jumps and other reasons
        // leave it unchanged.
        if (oldPosition.mediaItemIndex < newPosition.mediaItemIndex) {
            if (reason == 0) {
                currentIndex.value = newPosition.mediaItemIndex

                // The callback gets the index after the state is written, so readers of
                // currentIndex already see it.
                onIndexChanged(currentIndex.value)
            }
        }
    }
}
