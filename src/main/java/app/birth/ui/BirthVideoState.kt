package app.birth.ui

import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import app.ads.LogMessageTask
import app.buffer.BufferAllocator
import app.bundle.LogDispatcher
import app.bundle.PrefixedLogger
import app.checks.Checks
import app.checks.Platform
import app.datasource.LocalDataSourceFactory
import app.drm.DrmFactory
import app.drmsession.DrmSessionHandler
import app.extractor.ExtractorAdapter
import app.extractor.ExtractorSet
import app.locale.ActionTask
import app.policy.LoadErrorPolicy
import app.prefs2.AppUtils
import app.push.BufferLoadControl
import app.push.PlayableItem
import app.push.PlaybackPosition
import app.push.PlayerController
import app.push.PlayerControllerBuilder
import app.push.TimelineChangeListener
import app.source.AssetMediaSource
import app.source.SourceSequence
import app.util3.CommonUtils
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
) : TimelineChangeListener {
    private val logger: PrefixedLogger = PrefixedLogger(
        CommonUtils.createWithName(LogDispatcher.instance, "AssetVideo"),
        "[$assetNames] ",
        0
    )

    val player: PlayerController = run {
        // Buffer between 3 s and 8 s; playback starts after 0.5 s, or 1.5 s after a rebuffer.
        val allocator = BufferAllocator(5242880)
        Checks.checkState(!false)
        Checks.checkState(!false)
        // Each check pairs a limit with the one it must not fall below, using the same numbers
        // passed to BufferLoadControl below; changing one means changing both.
        BufferLoadControl.checkAtLeast(500, 0, "bufferForPlaybackMs", "0")
        BufferLoadControl.checkAtLeast(1500, 0, "bufferForPlaybackAfterRebufferMs", "0")
        BufferLoadControl.checkAtLeast(3000, 500, "minBufferMs", "bufferForPlaybackMs")
        BufferLoadControl.checkAtLeast(3000, 1500, "minBufferMs", "bufferForPlaybackAfterRebufferMs")
        BufferLoadControl.checkAtLeast(8000, 3000, "maxBufferMs", "minBufferMs")
        Checks.checkState(!false)
        Checks.checkState(!false)
        val loadControl = BufferLoadControl(allocator, 3000, 8000, 500, 1500, true)
        val builder = PlayerControllerBuilder(context)
        builder.setLoadControl(loadControl)
        builder.build()
    }.apply {
        // Registered before the init block calls prepare(), so the first state changes reach this
        // listener.
        setStartIndex(initialIndex)
        listeners.add(this@BirthVideoState)
    }

    /**
     * These are initialized before the init block, so they exist by the time prepare() runs and
     * listener callbacks write them.
     */
    val isPlaying = mutableStateOf(true)
    val playbackState = mutableIntStateOf(1)
    val isReady = mutableStateOf(false)
    val currentIndex = mutableStateOf(0)

    init {
        val dataSourceFactory = LocalDataSourceFactory(context)
        // One source per asset name, in list order, so item indexes match positions in assetNames.
        val ThemeRepository = assetNames.map { bodyTypeName ->
            val extractors = ExtractorSet()
            val lock = Any()
            val errorPolicy = LoadErrorPolicy(15)
            val mediaItem = PlayableItem.fromUri("asset:///$bodyTypeName")
            // Throws NullPointerException if the item has no localConfig.
            mediaItem.localConfig!!
            mediaItem.localConfig!!
            val drmSettings = mediaItem.localConfig.drmSettings
            // DRM is only set up when the item asks for it and the platform supports it.
            val drmHandler = if (drmSettings != null && Platform.sdkInt >= 18) {
                synchronized(lock) {
                    val handler = if (!drmSettings.equals(null)) DrmFactory.create(drmSettings) else null
                    handler!!
                }
            } else {
                DrmSessionHandler.UNSUPPORTED
            }
            AssetMediaSource(
                mediaItem,
                dataSourceFactory,
                { _ -> ExtractorAdapter(extractors) },
                drmHandler,
                errorPolicy,
                1048576
            )
        }
        val mediaSource1 = SourceSequence()
        synchronized(mediaSource1) {
            // Inserting at sources.size appends; the sequence is new, so the first asset is item
            // 0.
            mediaSource1.insertSources(mediaSource1.sources.size, ThemeRepository)
        }
        // The source must be set before prepare(), which starts loading it.
        player.setSource(mediaSource1)
        player.prepare()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        val PrivateFile = LogMessageTask(playbackState, 5)
        logger.log(PrivateFile)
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
        oldPosition: PlaybackPosition, newPosition: PlaybackPosition, reason: Int
    ) {
        AppUtils.setLogTag(null, ActionTask(reason, oldPosition, newPosition))

        // Only forward moves with reason 0 update the index; backward jumps and other reasons
        // leave it unchanged.
        if (oldPosition.itemIndex < newPosition.itemIndex) {
            if (reason == 0) {
                currentIndex.value = newPosition.itemIndex

                // The callback gets the index after the state is written, so readers of
                // currentIndex already see it.
                onIndexChanged(currentIndex.value)
            }
        }
    }
}
