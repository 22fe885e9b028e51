package io.belvinor.android.box.ui.sysinfo

import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.widget.FrameLayout
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The system-info setting page draws its style preview with the small system-info widget, which shows
 * the battery level the platform reports (the sticky ACTION_BATTERY_CHANGED broadcast).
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
}
