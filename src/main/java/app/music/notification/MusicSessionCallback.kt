/*
 * Mirrors one media session into the shared NotificationMusicListenerService. Metadata changes
 * fill the service's track fields, save the cover and broadcast the details, while playback
 * changes push the position to the island and the widget timer. Both paths end in
 * updatePlayingState, which compares the new state with the service's last state and the static
 * FishWidgetController.pending flag. Widgets and the played-state setting therefore change only on
 * a real transition. Apart from the PlaybackFlags writes, nothing runs for packages that
 * CommonUtils.isMusicPackage rejects, and cover saving and the detail broadcasts are launched on
 * the service's ioScope.
 */
package app.music.notification

import android.content.Context
import android.content.Intent
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.PlaybackState
import android.os.Build
import androidx.core.os.bundleOf
import app.analytics.WidgetUtils
import app.bootstrap.AppContextHolder
import app.prefs2.AppUtils
import app.util3.CommonUtils
import app.widget.fishwork.FishWidgetController
import app.widget.fishwork.ForegroundServiceHelper
import app.widget5.WidgetRegistry
import app.widget4.AppSettings
import app.widget4.GlideImageEngine
import app.widget4.MediaStorage
import java.io.File
import io.belvinor.android.box.service.NotificationMusicListenerService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.PlaybackFlags
import app.island.IslandLauncher
import app.island.LyricFetcher as MusicProgressTimer
import java.util.Locale

/**
 * Bound to a single controller. The track and state it writes live on service, and
 * service.currentController records which controller last took them over.
 */
public class MusicSessionCallback(
    val service: NotificationMusicListenerService,
    val controller: MediaController
) : MediaController.Callback() {

    /**
     * Resolves the album art of [metadata]: a bitmap saved to the picture cache,
     * otherwise one of the URIs carried by the metadata, otherwise an empty string.
     */
    internal fun saveAlbumArt(metadata: MediaMetadata, key: String): String {
        // The ART bitmap is preferred and ALBUM_ART is only read when ART is absent.
        val iconBitmap = metadata.getBitmap(MediaMetadata.METADATA_KEY_ART)
            ?: metadata.getBitmap(MediaMetadata.METADATA_KEY_ALBUM_ART)
        // The empty string marks "nothing found yet", and each fallback below runs only while it
        // is still empty.
        var localPath = ""
        if (iconBitmap != null) {
            try {
                // Callers pass the package name as key, so each package reuses one cache file and
                // a new cover overwrites the previous one.
                val filePic2 = File(MediaStorage.picCacheDirectory, "PIC_$key.jpeg")
                localPath = GlideImageEngine.saveBitmapToFile(iconBitmap, filePic2, 100)
            } catch (error: Exception) {
                // A failed save leaves the path empty, so the URI fallbacks below still get a
                // chance.
                localPath = ""
            }
        }
        // The ART URI is only tried when no bitmap existed at all; after a failed save the search
        // goes straight to ALBUM_ART_URI.
        if (iconBitmap == null) {
            localPath = metadata.getString(MediaMetadata.METADATA_KEY_ART_URI) ?: ""
        }
        if (localPath.isEmpty()) {
            localPath = metadata.getString(MediaMetadata.METADATA_KEY_ALBUM_ART_URI) ?: ""
        }
        if (localPath.isEmpty()) {
            // The display icon is saved to the same cache file, but this save has no try block, so
            // an exception here leaves the method.
            val bitmap2 = metadata.getBitmap(MediaMetadata.METADATA_KEY_DISPLAY_ICON)
            if (bitmap2 != null) {
                val file2 = File(MediaStorage.picCacheDirectory, "PIC_$key.jpeg")
                localPath = GlideImageEngine.saveBitmapToFile(bitmap2, file2, 100)
            }
            if (bitmap2 == null) {
                localPath = metadata.getString(MediaMetadata.METADATA_KEY_DISPLAY_ICON_URI) ?: ""
            }
        }
        if (localPath.isEmpty() && Build.VERSION.SDK_INT >= 26) {
            localPath = metadata.getString(MediaMetadata.METADATA_KEY_MEDIA_URI) ?: ""
        }
        // Example: no bitmaps and no ART_URI, but an ALBUM_ART_URI is set, so that URI string is
        // returned unchanged.
        return localPath
    }

    override fun onMetadataChanged(metadata: MediaMetadata?) {
        // The state is read once here and used for every branch below, even if it changes during
        // the call.
        val playbackState = controller.playbackState
        AppUtils.setLogTag {
            val pkg = controller.packageName
            "metadata changed: pkg=$pkg, state=${playbackState?.state}, current=${service.currentController?.packageName}"
        }

        val pkg = controller.packageName
        if (!CommonUtils.isMusicPackage(pkg)) return

        // A controller that does not own the service takes over at once only if it is playing. A
        // paused one still continues and may claim ownership in the update block further down.
        if (service.currentController != controller) {
            AppUtils.setLogTag {
                "控制器不匹配 state=${playbackState?.state}"
            }
            if (playbackState?.state == PlaybackState.STATE_PLAYING) {
                service.currentController = controller
            } else {
                AppUtils.setLogTag { "UPDATE-1-4.1" }
                if (!CommonUtils.isMusicPackage(controller.packageName)) return
            }
        }
        // Only PLAYING and PAUSED sync the widgets here; buffering or stopped states leave them as
        // they are.
        if (playbackState?.state == PlaybackState.STATE_PLAYING) {
            updatePlayingState(service, true)
        } else if (playbackState?.state == PlaybackState.STATE_PAUSED) {
            updatePlayingState(service, false)
        }
        metadata?.let {
            val duration = it.getLong(MediaMetadata.METADATA_KEY_DURATION)

            // For this one player package, the artist field holds "title-artist": "A-B" gives
            // title "A", artist "B", and "A-B-C" also gives ("A", "B"). Without a dash, name[1]
            // throws and runCatching falls back to the normal title and artist fields.
            val (title, artist) = if (controller.packageName.equals("com.miui.player")) {
                runCatching {
                    val artistOld = it.getString(MediaMetadata.METADATA_KEY_ARTIST) ?: ""
                    val name = artistOld.split("-")
                    AppUtils.setLogTag { "decode null artistName = $artistOld,$name" }
                    name[0] to name[1]
                }.getOrElse { _ ->
                    NotificationMusicListenerService.stripTitleSuffix(
                        it.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""
                    ) to
                            (it.getString(MediaMetadata.METADATA_KEY_ARTIST)
                                ?: "")
                }
            } else {
                // The title goes through stripTitleSuffix, and a missing title or artist becomes
                // an empty string.
                NotificationMusicListenerService.stripTitleSuffix(
                    it.getString(MediaMetadata.METADATA_KEY_TITLE) ?: ""
                ) to
                        (it.getString(MediaMetadata.METADATA_KEY_ARTIST)
                            ?: "")
            }
            val prevMusic = service.musicName
            val ioScope = service.ioScope
            // pendingCount counts repeated callbacks for the same title from the owning
            // controller. A new title or another controller resets it to 0.
            if (title == prevMusic && service.currentController == controller) {
                service.pendingCount = service.pendingCount + 1
            } else service.pendingCount = 0

            val defaultDispatcher = Dispatchers.Default

            // The countdown is restarted on every callback, including those that the repeat limit
            // below drops.
            ioScope.launch(defaultDispatcher) {
                service.fishWidgetController?.startCountdown(duration, title, artist)
            }
            AppUtils.setLogTag { "titleChange pendingCount =${service.pendingCount} $title" }

            // Repeated updates for the same title are only applied a limited number of times
            if (service.pendingCount <= if (
                    Build.MANUFACTURER.lowercase(Locale.getDefault()).equals("samsung")) 4 else 3
            ) {
                if (artist == service.singerName && duration == service.mediaDuration && service.pendingCount > 4) {
                    AppUtils.setLogTag { "isCancelled skiped $title" }
                    return
                }
                // These fields are written synchronously, before the launch, so the next callback
                // compares against the new title and owner.
                service.currentController = controller
                service.musicPackageName = controller.packageName
                service.musicName = title
                service.mediaDuration = duration
                ioScope.launch(defaultDispatcher) {
                    // `it` is the metadata captured by the let block, and the package name serves
                    // as the cover cache key.
                    val iconUri = saveAlbumArt(it, controller.packageName)
                    service.sendAppBroadcast(
                        "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_MEDIA_DETAILS_CHANGED",
                        bundleOf(
                            "music_name" to title,
                            "singer_name" to artist,
                            "album_name" to it.getString(MediaMetadata.METADATA_KEY_ALBUM),
                            "album_pic" to iconUri,
                            "music_duration" to duration,
                            "media_session_pkg" to controller.packageName
                        )
                    )
                    // Stores the track where the widgets and play screens read it and updates them.
                    FolderPickerAction(duration, it, service, artist, title, this@MusicSessionCallback).run()
                    // Hands the track to the service's share flow (the share-music collector).
                    Callback2(duration, it, service, title, artist, this@MusicSessionCallback).run()
                }
            }
        }
    }

    override fun onPlaybackStateChanged(state: PlaybackState?) {
        AppUtils.setLogTag { "playback changed playbackState=$state" }
        AppUtils.logInfo { "state=$state" }
        // PlaybackFlags are set before the null and package checks, so any controller's state
        // reaches them. Neither flag is cleared in this class.
        if (state != null) {
            if (service.musicPackageName.equals("com.huawei.music")) {
                // For this package, PLAYING sets both flags at once; other packages set
                // bufferingSeen on BUFFERING and playingSeen on PLAYING.
                if (state.state == PlaybackState.STATE_PLAYING) {
                    PlaybackFlags.bufferingSeen = true
                    PlaybackFlags.playingSeen = true
                }
            } else {
                if (state.state == PlaybackState.STATE_BUFFERING) {
                    AppUtils.logInfo { "pause" }
                    PlaybackFlags.bufferingSeen = true
                } else if (state.state == PlaybackState.STATE_PLAYING) {
                    AppUtils.logInfo { "run" }
                    PlaybackFlags.playingSeen = true
                }
            }
        }
        if (state == null) return
        val isPlaying = state.state == PlaybackState.STATE_PLAYING
        val pkg = controller.packageName
        if (!CommonUtils.isMusicPackage(pkg)) return
        // The position is only broadcast once an island launcher exists, so the first state after
        // enabling the island sends none.
        if (service.receivershipState != null) {
            val currentPosition = state.position
            val context = service.receivershipState!!.context
            context.sendBroadcast(Intent().apply {
                setAction("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_POSITION")
                putExtra("music_position", currentPosition)
                `package` = context.packageName
                addFlags(32)
            })
        }
        service.fishWidgetController?.let {
            val position = state.position
            // Example: position 30000 gives startTime 30200.
            it.startTime = position + 200L
            it.timer?.let { timer ->
                timer.position = position
                // The timer's position and the static lastPosition get the same value before the
                // position broadcast.
                MusicProgressTimer.lastPosition = position
                timer.sendBroadcast(
                    "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_CURRENT_POSITION",
                    bundleOf(
                        "music_position" to position
                    )
                )
            }
            AppUtils.setLogTag { "playback state startTime =${it.startTime}" }
        }
        // The countdown uses the track fields stored by onMetadataChanged, not fields read from
        // this state.
        service.fishWidgetController?.startCountdown(
            service.mediaDuration,
            service.musicName,
            service.singerName
        )

        if (AppSettings.get(false, "key_bluetooth_headset_dynamic_island_is_open")) {
            // The launcher is created lazily and then kept, and the setting is read again on every
            // state change.
            if (service.receivershipState == null) {
                service.receivershipState = IslandLauncher(service)
            }
            service.ioScope.launch {
                // setIsPlaying is only called when the launcher's flag differs, so repeated states
                // do not rerun the island action.
                if (service.receivershipState?.isPlaying != isPlaying) {
                    AppUtils.setLogTag { "service zenteNixLyric.setIsPlaying" }
                    service.receivershipState?.setIsPlaying(isPlaying)
                }
            }
        }
        // Any non-PLAYING state, including stopped or buffering, is handled here as a pause.
        updatePlayingState(service, isPlaying)
    }

    /**
     * Repeated calls with the same state do nothing, unless the service's last state or the static
     * pending flag disagrees with isPlaying. context is used to build the widget controller and to
     * start the widget service.
     */
    fun updatePlayingState(context: Context, isPlaying: Boolean) {
        val pkg = controller.packageName
        if (!CommonUtils.isMusicPackage(pkg)) return
        if (service.lastBooleanState != isPlaying || FishWidgetController.pending != isPlaying) {
            AppUtils.setLogTag {
                val pkg = controller.packageName
                "updatePlayingState: isPlaying= $isPlaying， pkg= $pkg  "
            }
            // The controller reporting the change takes ownership of the service's track fields.
            service.currentController = controller
            service.lastBooleanState = isPlaying
            if (isPlaying) {
                // The widget controller is created on the first play and kept afterwards, and a
                // pause never creates one. Its timer is restarted when it is created.
                if (service.fishWidgetController == null) {
                    service.fishWidgetController =
                        FishWidgetController(context).apply {
                            timer?.apply {
                                restartTimer()
                            }
                        }
                }
                service.fishWidgetController?.let {
                    // requestUpdateAll runs only on the false-to-true change of pending.
                    if (!FishWidgetController.pending) {
                        FishWidgetController.pending = true
                        WidgetRegistry.requestUpdateAll()
                    }
                    FishWidgetController.pending = true
                    it.timer?.let { timer ->
                        if (MusicProgressTimer.isEnabled()) {
                            if (timer.isRunning) {
                                timer.restartTimer()
                            }
                        }
                    }
                }
                service.fishWidgetController?.startCountdown(
                    service.mediaDuration,
                    service.musicName,
                    service.singerName
                )

                // Only the first play after initialized is set writes the setting and possibly
                // starts the widget service; nothing in this class resets the flag.
                if (!AppContextHolder.initialized) {
                    AppContextHolder.initialized = true
                    AppSettings.put("key_notification_film_music_is_playing", true)
                    if (!AppContextHolder.widgetServiceStarted) {
                        WidgetUtils.startWidgetServiceIntent(context)
                    }
                }

                service.sendAppBroadcast(
                    "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED",
                    bundleOf()
                )
            } else {
                service.fishWidgetController?.let {
                    // This mirrors the play branch: requestUpdateAll runs only on the
                    // true-to-false change of pending.
                    if (FishWidgetController.pending) {
                        FishWidgetController.pending = false
                        WidgetRegistry.requestUpdateAll()
                    }
                    FishWidgetController.pending = false
                }
                service.fishWidgetController?.let { widgetController ->
                    widgetController.scope.launch {
                        widgetController.updateWidget()
                    }
                }
                // Both branches send the same action with an empty bundle, so the broadcast itself
                // carries no state.
                service.sendAppBroadcast(
                    "io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION_PLAYING_STATE_CHANGED",
                    bundleOf()
                )
            }
        }
    }

    /**
     * Sends the new play state to the island: playing shows the music island (once per play),
     * pausing broadcasts the island pause (AwardLoadingState).
     */
    private fun IslandLauncher.setIsPlaying(playing: Boolean) {
        // The flag is set before the action runs, so the next comparison in onPlaybackStateChanged
        // sees the new value.
        isPlaying = playing
        AwardLoadingState(this@MusicSessionCallback, playing, service).run()
    }
}
