package io.belvinor.android.box.widget.bluetooth

import android.app.Application
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RemoteViews
import androidx.test.core.app.ApplicationProvider
import app.bluetooth.BluetoothWidgetRenderer
import app.bluetooth3.DeviceEventReceiver
import app.bootstrap.AppContextHolder
import app.widget4.AppSettings
import app.widget4.DeviceInfo
import com.bradalor.birth.R
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * A headset connects and reports its battery: the Bluetooth 2x2 widget then draws the connected
 * headset with that level (pixels compared, so drawing runs natively).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BluetoothWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun disconnect() {
        AppSettings.setBluetoothConnected(false)
        AppSettings.putSetting("key_bluetooth_battery_level", -1)
    }

    @Test
    fun connectedHeadsetBatteryIsDrawn() {
        // The app sets its context holder on a background dispatcher right after start.
        for (i in 0 until 100) {
            if (runCatching { AppContextHolder.context }.isSuccess) break
            Thread.sleep(50)
        }
        // The widget service's Bluetooth callback receives the system's broadcasts.
        val receiver = DeviceEventReceiver(1)
        receiver.handleIntent(app, Intent(BluetoothDevice.ACTION_ACL_CONNECTED))
        receiver.handleIntent(app, Intent("android.bluetooth.device.action.BATTERY_LEVEL_CHANGED")
            .putExtra("android.bluetooth.device.extra.BATTERY_LEVEL", 70))

        val views = RemoteViews(app.packageName, R.layout.app_widget_bluetooth)
        runBlocking { CommonBluetooth2x2Widget(app).onRenderDefault(views, 42) }
        val drawn = (views.apply(app, FrameLayout(app)).findViewById<ImageView>(R.id.ivDetail).drawable as BitmapDrawable).bitmap

        val phone = DeviceInfo.getBatteryLevel()
        val connected70 = BluetoothWidgetRenderer.renderWidget(app, 0, true, phone, 0, 70)
        val unknown = BluetoothWidgetRenderer.renderWidget(app, 0, true, phone, 0, -1)
        val disconnected = BluetoothWidgetRenderer.renderWidget(app, 0, false, phone, 0, 70)
        assertTrue(drawn.sameAs(connected70))
        assertFalse(drawn.sameAs(unknown))
        assertFalse(drawn.sameAs(disconnected))
    }
}
