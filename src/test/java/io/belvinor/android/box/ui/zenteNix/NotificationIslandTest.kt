package io.belvinor.android.box.ui.zenteNix

import android.app.Application
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.graphics.Typeface
import android.os.IBinder
import android.os.Looper
import android.os.Process
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppContextHolder
import app.bluetooth3.Callback3
import app.widget4.AppSettings
import app.zentenix.ui2.ZenteNixViewModel
import com.bradalor.birth.R
import io.belvinor.android.box.data.NotificationData
import io.belvinor.android.box.service.NotificationMusicListenerService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/** Any service to host the island windows, as the widget service does. */
class NotificationIslandHostService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}

/**
 * The ZenteNix island turned on (its setting's switch), a chat app's notification that reaches the
 * app's notification listener is shown in the island window with its title and text.
 */
@RunWith(RobolectricTestRunner::class)
class NotificationIslandTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun turnOff() {
        AppSettings.putSetting("key_bluetooth_headset_dynamic_island_is_open", false)
        AppSettings.putSetting("key_dynamic_island_notification_receivership_app_packages", "")
    }

    @Test
    fun postedNotificationShowsInTheIsland() {
        // The app sets its context holder on a background dispatcher right after start.
        for (i in 0 until 100) {
            if (runCatching { AppContextHolder.context }.isSuccess) break
            Thread.sleep(50)
        }
        ShadowSettings.setCanDrawOverlays(true)
        // The notification types screen opens with notifications on; the island's main switch turns it on.
        val types = Robolectric.buildActivity(ZenteNixTypeSwitchSettingActivity::class.java).setup().get()
        assertFalse(types.isFinishing)
        ZenteNixViewModel().setBluetoothHeadsetOpen(true)
        AppSettings.putSetting("key_dynamic_island_notification_receivership_app_packages", "com.tencent.mm")

        val listener = Robolectric.buildService(NotificationMusicListenerService::class.java).create().get()
        listener.onListenerConnected()
        val notification = Notification.Builder(app, "chat")
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle("Anna")
            .setContentText("See you at eight")
            .build()
        listener.onNotificationPosted(
            StatusBarNotification("com.tencent.mm", "com.tencent.mm", 7, null, 10_123, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis())
        )
        val posted = shadowOf(app).broadcastIntents
            .last { it.action == "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_NOTIFICATION_POSTED" }

        // The widget service's island callback receives the broadcast.
        val host = Robolectric.buildService(NotificationIslandHostService::class.java).create().get()
        val island = Callback3()
        island.onCreate(host)
        island.handleIntent(host, posted)
        var root: android.view.View? = null
        for (i in 0 until 50) {
            shadowOf(Looper.getMainLooper()).idle()
            root = island.notificationIsland?.binding?.root
            if (root != null) break
            Thread.sleep(50)
        }

        val windowManager = host.applicationContext.getSystemService(WindowManager::class.java)
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.contains(root))
        assertEquals("Anna", root!!.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("See you at eight", root.findViewById<TextView>(R.id.tvContent).text.toString())
        island.onDestroy(host)
    }

    /** Chat apps often post a styled (bold) sender name; it still reaches the island. */
    @Test
    fun styledTitleReachesTheIsland() {
        for (i in 0 until 100) {
            if (runCatching { AppContextHolder.context }.isSuccess) break
            Thread.sleep(50)
        }
        ZenteNixViewModel().setBluetoothHeadsetOpen(true)
        AppSettings.putSetting("key_dynamic_island_notification_receivership_app_packages", "com.tencent.mm")
        val listener = Robolectric.buildService(NotificationMusicListenerService::class.java).create().get()
        listener.onListenerConnected()
        val title = SpannableString("Anna").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 4, 0) }
        val notification = Notification.Builder(app, "chat")
            .setSmallIcon(android.R.drawable.sym_action_chat)
            .setContentTitle(title)
            .setContentText("See you at eight")
            .build()
        listener.onNotificationPosted(
            StatusBarNotification("com.tencent.mm", "com.tencent.mm", 8, null, 10_123, 0, 0, notification,
                Process.myUserHandle(), System.currentTimeMillis())
        )
        val posted = shadowOf(app).broadcastIntents
            .last { it.action == "io.belvinor.android.box.ACTION_DYNAMIC_ISLAND_NOTIFICATION_POSTED" }
        assertEquals("Anna", posted.getParcelableExtra<NotificationData>("data")!!.title)
    }
}
