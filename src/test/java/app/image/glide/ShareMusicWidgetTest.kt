package app.image.glide

import app.data.repository.WidgetRepository
import app.widget.data.ShareMusicWidgetDbData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A shared song is stored as the share-music widget's row in the app's database, and the widget's
 * renderer loads that row (song and artist) to draw it.
 */
@RunWith(RobolectricTestRunner::class)
class ShareMusicWidgetTest {

    @Test
    fun storedSharedSongIsWhatTheWidgetLoads() = runBlocking(Dispatchers.IO) {
        val dao = WidgetRepository.getInstance().db.shareMusicWidgetDao()
        val id = dao.insert(
            ShareMusicWidgetDbData(0, "Blue Sky", "Some Band", null, "SPOTIFY", null, "2026-12-17", null)
        ).toInt()

        val shown = ShareMusicWidgetRenderer().loadShareMusic(id)

        assertEquals("Blue Sky", shown?.song)
        assertEquals("Some Band", shown?.artist)
    }
}
