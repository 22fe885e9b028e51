package app.bluetooth3

import android.app.Application
import android.view.WindowManager
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.widget4.BluetoothHeadsetBroadcast
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowWindowManagerImpl

/**
 * A connected headset's broadcast (as sent for a known device, here one with a video popup) opens the
 * headset popup window with the device name and the battery levels of both earbuds.
 */
@RunWith(RobolectricTestRunner::class)
class HeadsetPopupTest {

    @Test
    fun connectedHeadsetShowsItsPopupWithBatteryLevels() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowSettings.setCanDrawOverlays(true)
        BluetoothHeadsetBroadcast(
            -1, 80, 65, -1, 40, 10, app, "/sdcard/buds.mp4", "My Buds", "00:11:22:33:44:55",
            "window_type_video", "", "", "gif_window_theme_default", "connected", false
        ).invoke()
        val connected = shadowOf(app).broadcastIntents
            .last { it.action == "io.belvinor.android.box.ACTION_BLUETOOTH_HEADSET_CONNECTED" }

        val popup = BluetoothHeadsetAlertManager()
        popup.handleIntent(app, connected)

        val root = popup.alertLayout!!
        val windowManager = app.getSystemService(WindowManager::class.java)
        assertTrue(Shadow.extract<ShadowWindowManagerImpl>(windowManager).views.contains(root))
        assertEquals("My Buds", root.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("80%", root.findViewById<TextView>(R.id.tvBatteryLeft).text.toString())
        assertEquals("65%", root.findViewById<TextView>(R.id.tvBatteryRight).text.toString())
    }
}
