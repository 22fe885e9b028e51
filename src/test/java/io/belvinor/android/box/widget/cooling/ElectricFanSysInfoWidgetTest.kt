package io.belvinor.android.box.widget.cooling

import android.content.Context
import android.content.Intent
import android.appwidget.AppWidgetManager
import android.os.BatteryManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The electric fan with system info, added to a 2x2 slot, shows the battery level the platform
 * reports (the sticky ACTION_BATTERY_CHANGED broadcast) as text and as its bar.
 */
@RunWith(RobolectricTestRunner::class)
class ElectricFanSysInfoWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private var id = -1

    @After
    fun removeRow() {
        awaitWidgetDraws()
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(id)
    }

    @Test
    fun fanShowsTheReportedBatteryLevel() {
        ctx.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 37).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the fan widget") { WidgetRegistry.findWidget("electric-fan-sys-info", "small")?.takeIf { it.context === ctx } }
        id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val dao = WidgetRepository.getInstance().db.desktopWidgetDao()
        dao.deleteByAppWidgetId(id)
        dao.insert(WidgetFormState().apply { layoutColumn = id; type = "electric-fan-sys-info"; title = "small"; sizeLevel = 0 })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        val battery = awaitDrawn("the battery text", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(id).findViewById<TextView>(R.id.tvBattery)?.takeIf { it.text.isNotEmpty() }
        }
        assertEquals("37%", battery.text.toString())
        assertEquals(37, manager.getViewFor(id).findViewById<ProgressBar>(R.id.progressBattery).progress)
    }
}
