package app.music.detail

import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget4.AppSettings
import io.belvinor.android.box.ui.FilmMusicSettingActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await

/**
 * The film-record play page loads its widget's state when it opens: a user on the page's local trial then sees the
 * playing song, and the music broadcast of the next song changes it and its cover.
 */
@RunWith(RobolectricTestRunner::class)
class FilmMusicDetailLoadTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
    }

    @After
    fun reset() {
        AppSettings.putSetting("key_music_detail_page_is_local_trialing", false)
        AppSettings.putSetting("key_notification_music_name", "")
        AppSettings.putSetting("key_notification_music_singer", "")
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun trialPageShowsThePlayingSongAndFollowsItsBroadcast() {
        AppSettings.putSetting("key_music_detail_page_is_local_trialing", true)
        AppSettings.putSetting("key_notification_music_name", "Blue Sky")
        AppSettings.putSetting("key_notification_music_singer", "Film Band")
        val page = Robolectric.buildActivity(FilmMusicSettingActivity::class.java).setup().get()
        val detail = page.fragment as FilmMusicPlayDetailFragment
        await("the playing song on the page") { detail.binding.marqueeArtistText.text.toString().takeIf { it == "Blue Sky" } }
        assertTrue(detail.binding.marqueeTitleText.text.toString().contains("Film Band"))

        // The notification listener stores the next song and broadcasts it.
        AppSettings.putSetting("key_notification_music_name", "Red Moon")
        app.sendBroadcast(Intent("io.belvinor.android.box.NOTIFICATION_MUSIC_ACTION").setPackage(app.packageName))
        await("the next song on the page") { detail.binding.marqueeArtistText.text.toString().takeIf { it == "Red Moon" } }
        // and loads that song's cover (the song's art that the listener stored).
        await("the next song's cover") { detail.coverImagePath.takeIf { it == "Red Moon" } }
    }
}
