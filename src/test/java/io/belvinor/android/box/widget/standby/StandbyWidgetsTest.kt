package io.belvinor.android.box.widget.standby

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.core3.BatteryStateMonitor
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.ui.setting.WidgetSettingActivity
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * Standby widgets added to a 2x2 slot: the wave draws the current time, the waving bear its five
 * frames, and a tap on a standby widget opens the widget setting page for that widget.
 */
@RunWith(RobolectricTestRunner::class)
// The time is drawn as text measured by Paint: the legacy graphics mode measures every text as 0 wide.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StandbyWidgetsTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private val added = mutableListOf<Int>()

    @After
    fun removeRows() {
        awaitWidgetDraws()
        added.forEach { db.desktopWidgetDao().deleteByAppWidgetId(it) }
    }

    private fun addWidget(type: String): Int {
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the $type widget") { WidgetRegistry.findWidget(type, "small")?.takeIf { it.context === ctx } }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        added += id
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = id; this.type = type; title = "small"; sizeLevel = 0
        })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
        return id
    }

    @Test
    fun standbyWidgetsDrawTheTimeAndTheirFrames() {
        val wave = addWidget("standByWave")
        val bear = addWidget("standByWavingBear")

        val time = awaitDrawn("the wave's time", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(wave).findViewById<ImageView>(R.id.ivTime)?.drawable
        }
        assertNotNull(time)
        val frames = awaitDrawn("the bear's frames", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(bear).findViewById<ViewGroup>(R.id.vfImage)?.takeIf { it.childCount > 0 }
        }
        assertEquals(5, frames.childCount)
        val tap = PendingIntent.getActivity(
            ctx, wave, Intent(ctx, WidgetSettingActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        assertEquals(wave, shadowOf(tap).savedIntent.getIntExtra("widget_id", -1))
    }

    @Test
    fun batteryWidgetsKeepTheLevelWhenThePowerIsPluggedIn() {
        // The battery-standby widgets read the level from this monitor; the device is at 80 %.
        ctx.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
            .putExtra(BatteryManager.EXTRA_LEVEL, 80).putExtra(BatteryManager.EXTRA_SCALE, 100))
        val scope = CoroutineScope(Dispatchers.Unconfined)
        try {
            val monitor = BatteryStateMonitor(ctx, scope)
            scope.launch { monitor.state.collect {} }
            ctx.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED))
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(0.8f, monitor.state.value.temperature, 0.001f)
        } finally {
            scope.cancel()
        }
    }
}
