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
 * A connected headset's broadcast (as sent for a known device, here one with an image popup) opens the
 * headset popup window with its picture, the device name and the battery levels of both earbuds.
 */
@RunWith(RobolectricTestRunner::class)
class HeadsetPopupTest {

    @Test
    fun connectedHeadsetShowsItsPopupWithBatteryLevels() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ShadowSettings.setCanDrawOverlays(true)
        // The popup's picture: a 1x1 PNG file.
        val picture = java.io.File(app.cacheDir, "buds.png")
        picture.outputStream().use {
            android.graphics.Bitmap.createBitmap(1, 1, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, it)
        }
        BluetoothHeadsetBroadcast(
            -1, 80, 65, -1, 40, 10, app, "", "My Buds", "00:11:22:33:44:55",
            "window_type_image", picture.path, "", "gif_window_theme_default", "connected", false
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
        // Glide decodes the picture on its own threads and sets it on the main thread.
        val image = root.findViewById<android.widget.ImageView>(R.id.ivImage)
        for (i in 0 until 100) {
            android.os.Looper.getMainLooper().let { shadowOf(it).idle() }
            if (image.drawable != null) break
            Thread.sleep(50)
        }
        assertEquals(android.view.View.VISIBLE, image.visibility)
        assertTrue(image.drawable != null)
    }
}
