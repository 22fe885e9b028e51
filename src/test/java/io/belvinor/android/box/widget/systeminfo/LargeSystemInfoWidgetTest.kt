package io.belvinor.android.box.widget.systeminfo

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.UtilsFileProvider
import com.bradalor.birth.R
import io.belvinor.android.box.widget.LargeSystemInfoWidgetProvider
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws

/**
 * Adding the medium system-info widget (after its update tip was seen): it draws the device's
 * Wi-Fi state as the platform reports it, switched-on Wi-Fi showing the "enabled" icon.
 */
@RunWith(RobolectricTestRunner::class)
class LargeSystemInfoWidgetTest {

    private val tipKey = "key_system_widget_widget_new_update_tips_is_shown_2023"

    /**
     * At process start Android creates the providers of the app's manifest; the utility library's
     * provider initialises it with the app (Utils.init), which the widget's render needs off the
     * main thread. Robolectric doesn't create manifest providers, so the test does it.
     */
    @Before
    fun installUtilsProvider() {
        Robolectric.buildContentProvider(UtilsFileProvider::class.java).create()
    }

    /** The library keeps the app in a static field: cleared so later tests don't see this test's app. */
    @After
    fun reset() {
        awaitWidgetDraws()
        AppSettings.putSetting(tipKey, false)
        Utils::class.java.getDeclaredField("sApp").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun addedWidgetShowsTheWifiStateOfTheDevice() {
        val ctx = ApplicationProvider.getApplicationContext<Application>()
        AppSettings.putSetting(tipKey, true)
        (ctx.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        for (i in 0 until 100) {
            if (WidgetRegistry.allWidgets.values.any { it is LightSystemInfoWidget && it.context === ctx }) break
            Thread.sleep(100)
        }
        val id = manager.createWidget(LargeSystemInfoWidgetProvider::class.java, R.layout.large_system_info_widget)

        // The widget draws on a background scope; wait for the Wi-Fi icons to be set.
        var view: View? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            view = manager.getViewFor(id)
            if (view.findViewById<View>(R.id.ivWifiDisabled).visibility == View.GONE) break
            Thread.sleep(100)
        }
        assertEquals(View.GONE, view!!.findViewById<View>(R.id.ivWifiDisabled).visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.ivWifiEnabled).visibility)
        assertEquals(View.GONE, view.findViewById<View>(R.id.ivImage).visibility)
    }
}
