package app.bluetooth3

import android.app.Application
import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.widget4.AppSettings
import app.widget4.MusicIslandAction
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Any service to host the island, as the widget service does. */
class IslandHostService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}

/**
 * With the floating island turned on, the music-island broadcast of a playing song puts the island
 * window on screen showing the song's title and singer.
 */
@RunWith(RobolectricTestRunner::class)
class MusicIslandTest {

    @Test
    fun playingSongShowsTheMusicIsland() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        AppSettings.put("key_bluetooth_headset_dynamic_island_is_open", true)
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(IslandHostService::class.java).create().get()
        val island = Callback3()
        island.onCreate(service)

        MusicIslandAction(app, "Blue Sky", "", "com.spotify.music", "Some Band", 180_000L).invoke()
        val play = shadowOf(app).broadcastIntents
            .last { it.action == "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PLAY" }
        island.handleIntent(service, play)
        shadowOf(Looper.getMainLooper()).idle()

        val root = island.mainIsland!!.binding!!.root
        val windowManager = service.applicationContext.getSystemService(WindowManager::class.java)
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.contains(root))
        assertEquals("Blue Sky", root.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Some Band", root.findViewById<TextView>(R.id.tvControlSubtitle).text.toString())
    }

    @Test
    fun songAfterAnIslandPreviewStillShowsTheMusicIsland() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Room's invalidation service gets no binder under Robolectric: the app's database goes without it, as when unbound.
        shadowOf(app).declareComponentUnbindable(android.content.ComponentName(app, androidx.room.MultiInstanceInvalidationService::class.java))
        AppSettings.put("key_bluetooth_headset_dynamic_island_is_open", true)
        ShadowSettings.setCanDrawOverlays(true)
        val service = Robolectric.buildService(IslandHostService::class.java).create().get()
        val island = Callback3()
        island.onCreate(service)
        // The island settings' preview, then its four seconds go by.
        island.handleIntent(service, Intent("io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_PREVIEW"))
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(5))

        MusicIslandAction(app, "Blue Sky", "", "com.spotify.music", "Some Band", 180_000L).invoke()
        val play = shadowOf(app).broadcastIntents
            .last { it.action == "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_MUSIC_PLAY" }
        island.handleIntent(service, play)
        shadowOf(Looper.getMainLooper()).idle()

        val root = island.mainIsland?.binding?.root
        val windowManager = service.applicationContext.getSystemService(WindowManager::class.java)
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.contains(root))
        assertEquals("Blue Sky", root!!.findViewById<TextView>(R.id.tvTitle).text.toString())
    }
}
