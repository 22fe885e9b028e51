package app.music.notification

import android.content.Context
import android.media.MediaMetadata
import android.media.session.MediaController
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.widget4.AppSettings
import io.belvinor.android.box.service.NotificationMusicListenerService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The notification listener follows the player's media session: a new track of a music player is
 * stored (title without its "(...)" suffix, and singer) where the film/iPod music widgets and their
 * play-detail screens read it.
 */
@RunWith(RobolectricTestRunner::class)
class NowPlayingSessionTest {

    @Test
    fun sessionTrackIsStoredForTheMusicWidgets() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val service = Robolectric.buildService(NotificationMusicListenerService::class.java).create().get()
        val controller = MediaController(context, MediaSession(context, "player").sessionToken)
        shadowOf(controller).setPackageName("com.spotify.music")
        shadowOf(controller).setPlaybackState(
            PlaybackState.Builder().setState(PlaybackState.STATE_PAUSED, 0L, 1f).build()
        )
        service.mediaControllers.add(controller)
        service.registerSessionCallbacks()

        shadowOf(controller).executeOnMetadataChanged(
            MediaMetadata.Builder()
                .putString(MediaMetadata.METADATA_KEY_TITLE, "Blue Sky (Live)")
                .putString(MediaMetadata.METADATA_KEY_ARTIST, "Some Band")
                .putLong(MediaMetadata.METADATA_KEY_DURATION, 180_000L)
                .build()
        )
        // The track is stored on a background dispatcher.
        val deadline = System.currentTimeMillis() + 10_000
        while (AppSettings.get("", "key_notification_music_singer") != "Some Band" &&
            System.currentTimeMillis() < deadline
        ) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Blue Sky", AppSettings.get("", "key_notification_music_name"))
        assertEquals("Some Band", AppSettings.get("", "key_notification_music_singer"))
    }
}
