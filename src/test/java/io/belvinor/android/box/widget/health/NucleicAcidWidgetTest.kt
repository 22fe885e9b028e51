package io.belvinor.android.box.widget.health

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.NucleicAcidDbData
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.ui.health.NucleicAcidActivity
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
 * The nucleic-acid widget, set up with a sample taken an hour ago (48-hour validity): it shows the
 * valid result and a tap on it opens the nucleic-acid page for the stored setting.
 */
@RunWith(RobolectricTestRunner::class)
class NucleicAcidWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private var widgetId = -1
    private var rowId = 0

    @After
    fun removeRows() {
        awaitWidgetDraws()
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        db.nucleicAcidDao().delete(NucleicAcidDbData(id = rowId, time = 0L))
    }

    @Test
    fun widgetShowsTheValidSampleAndOpensItsSetting() {
        rowId = db.nucleicAcidDao()
            .insert(NucleicAcidDbData(time = System.currentTimeMillis() - 3_600_000L, timeToReport = 4, interval = 48)).toInt()
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the nucleic-acid widget") { WidgetRegistry.findWidget("nucleic-acid", "small")?.takeIf { it.context === ctx } }
        widgetId = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "nucleic-acid"; title = "small"; sizeLevel = rowId
        })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        val text = awaitDrawn("the sample result", Common2x2WidgetProvider::class.java) {
            manager.getViewFor(widgetId).findViewById<TextView>(R.id.tvInterval)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals("48小时核酸阴性", text)
        val tap = PendingIntent.getActivity(
            ctx, widgetId, Intent(ctx, NucleicAcidActivity::class.java),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        assertEquals(rowId, shadowOf(tap).savedIntent.getIntExtra("id", -1))
    }
}
