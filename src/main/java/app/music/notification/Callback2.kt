/*
 * Saves the track's album art, then offers a ShareMusicInfo to service.eventBuffer. That info
 * holds the title, artist, the art URI, the session's package and the duration.
 */
package app.music.notification

import android.media.MediaMetadata
import app.prefs2.AppUtils
import app.sharemusic.ShareMusicInfo
import io.belvinor.android.box.service.NotificationMusicListenerService
import app.music.notification.MusicShareLogSupplier as BrandLogoMatcher
import app.music.notification.MetadataLogSupplier as PostRequest

class Callback2(
    private val duration: Long,
    private val metadata: MediaMetadata,
    private val service: NotificationMusicListenerService,
    private val title: String,
    private val artist: String,
    private val controller: MusicSessionCallback,
) {
    fun run() {
        // The returned URI goes into the shared info as-is, so whatever saveAlbumArt returns for
        // missing art is passed on unchanged.
        val artUri = controller.saveAlbumArt(metadata, title)
        AppUtils.logInfo(BrandLogoMatcher(0))
        // tryEmit does not wait. Its result is only logged below and is never retried, so a
        // rejected item is dropped.
        val emitted = service.eventBuffer.tryEmit(
            ShareMusicInfo(
                title,
                artist,
                artUri,
                controller.controller.packageName,
                duration,
            ),
        )
        AppUtils.setLogTag(null, PostRequest(emitted, title, duration, metadata))
    }
}
