package io.belvinor.android.box.widget.time

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * A 2x2 common widget whose desktop row names the "flip-time" type draws the flip clock: the
 * current time over today's weekday.
 */
@RunWith(RobolectricTestRunner::class)
class FlipTimeWidgetTest {

    @Test
    fun flipTimeWidgetShowsTheCurrentTimeAndWeekday() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("flip-time", "small")?.context === ctx) break
            Thread.sleep(100)
        }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        // Rows of earlier tests in this JVM may hold the same id.
        desktop.deleteByAppWidgetId(id)
        desktop.insert(WidgetFormState().apply {
            layoutColumn = id
            type = "flip-time"
            title = "small"
        })
        val before = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
        var text: CharSequence? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            text = manager.getViewFor(id)?.findViewById<TextView>(R.id.tvBottomTime)?.text
            if (!text.isNullOrEmpty()) break
            Thread.sleep(100)
        }
        val after = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

        assertNotNull(text)
        val lines = text.toString().split("\n")
        assertTrue("time shown: ${lines[0]}", lines[0] == before || lines[0] == after)
        val weekday = when (Calendar.getInstance().get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> R.string.sunday
            Calendar.MONDAY -> R.string.monday
            Calendar.TUESDAY -> R.string.tuesday
            Calendar.WEDNESDAY -> R.string.wednesday
            Calendar.THURSDAY -> R.string.thursday
            Calendar.FRIDAY -> R.string.friday
            else -> R.string.saturday
        }
        assertEquals(ctx.getString(weekday), lines[1])
    }
}
