package io.belvinor.android.box.widget.clock

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.digitalclock.DigitalClockRes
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
import java.util.Calendar

/**
 * The digital clock 2x2 widget shows the time as HH:mm, digit by digit, in its first row.
 */
@RunWith(RobolectricTestRunner::class)
class DigitalClockWidgetTest {

    /** The placed widget draws on the app's background threads. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun digitalClockShowsTheCurrentTimeInItsFirstRow() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        val db = WidgetRepository.getInstance().db
        await("the digital clock") { WidgetRegistry.findWidget("digital-clock", "small")?.takeIf { it.context === ctx } }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        db.desktopWidgetDao().deleteByAppWidgetId(id)
        db.desktopWidgetDao().insert(WidgetFormState().apply { layoutColumn = id; type = "digital-clock"; title = "small"; sizeLevel = 0 })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))

        val row = awaitDrawn("the clock digits", Common2x2WidgetProvider::class.java) {
            shadowOf(Looper.getMainLooper()).idle()
            manager.getViewFor(id).findViewById<ImageView>(R.id.ivHourFirst)?.takeIf { it.drawable != null }?.parent as ViewGroup?
        }
        val now = Calendar.getInstance()
        val hour = now.get(Calendar.HOUR_OF_DAY)
        val minute = now.get(Calendar.MINUTE)
        val set = DigitalClockRes.greenSet
        assertEquals(
            listOf(set.getResource(hour / 10), set.getResource(hour % 10), set.colon, set.getResource(minute / 10), set.getResource(minute % 10)),
            row.children.map { shadowOf((it as ImageView).drawable).createdFromResId }.toList()
        )
    }
}
