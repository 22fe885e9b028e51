package io.belvinor.android.box.ui.sysinfo

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The system-info setting page draws its style preview with the small system-info widget, which shows
 * the battery level the platform reports (the sticky ACTION_BATTERY_CHANGED broadcast); the page's large preview
 * shows the selected style at the preview box's size.
 */
@RunWith(RobolectricTestRunner::class)
class SystemInfoWidgetSettingActivityTest {

    @Test
    fun previewShowsTheReportedBatteryLevel() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        context.sendStickyBroadcast(
            Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 42)
                .putExtra(BatteryManager.EXTRA_SCALE, 100)
        )
        val activity = Robolectric.buildActivity(SystemInfoWidgetSettingActivity::class.java).setup().get()

        val container = FrameLayout(activity)
        activity.renderWidgetPreview(container, 4)

        assertEquals("42%", container.findViewById<TextView>(R.id.tvBattery).text.toString())
    }

    @Test
    fun largePreviewTakesThePreviewBox() {
        val activity = Robolectric.buildActivity(SystemInfoWidgetSettingActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // The page's own preview is the only applied widget view in its window (the style cards are pictures); its
        // style's figures (layCenter) are what it always shows.
        val preview = activity.window.decorView.findViewById<View>(R.id.layCenter)
        assertTrue(preview.width > 0)
    }
}
