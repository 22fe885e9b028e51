package io.belvinor.android.box.widget.battery

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.BatteryManager
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.BatteryWidgetDbData
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The battery widget (first style) added to a 2x2 slot draws the level the platform reports: a full
 * battery draws its own picture, and a later level (the sticky ACTION_BATTERY_CHANGED broadcast) a new one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CommonBattery2x2WidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val db get() = WidgetRepository.getInstance().db
    private var id = -1

    @After
    fun removeRows() {
        awaitWidgetDraws()
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.batteryWidgetDao().findById(ROW)?.let { db.batteryWidgetDao().delete(it) }
    }

    private fun reportLevel(level: Int) = ctx.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100))

    private fun drawn(after: Bitmap?): Bitmap = awaitDrawn("the battery picture", Common2x2WidgetProvider::class.java) {
        ((AppWidgetManager.getInstance(ctx).let { shadowOf(it).getViewFor(id) }
            .findViewById<ImageView>(R.id.content).drawable as? BitmapDrawable)?.bitmap)?.takeIf { it !== after }
    }

    @Test
    fun widgetDrawsTheReportedLevel() {
        reportLevel(100)
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the battery widget") { WidgetRegistry.findWidget("battery", "small")?.takeIf { it.context === ctx } }
        db.batteryWidgetDao().insert(BatteryWidgetDbData(ROW, 0, 0))
        id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = id; type = "battery"; title = "small"; sizeLevel = ROW })
        val render = Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java)
        ctx.sendBroadcast(render)
        val full = drawn(null).copy(Bitmap.Config.ARGB_8888, false)

        reportLevel(20)
        ctx.sendBroadcast(render)
        val low = await("the new level's picture") { drawn(null).takeIf { !it.sameAs(full) } }
        assertFalse(low.sameAs(full))
    }

    private companion object { const val ROW = 4242 }
}
