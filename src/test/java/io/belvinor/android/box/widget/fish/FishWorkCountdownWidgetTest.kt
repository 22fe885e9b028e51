package io.belvinor.android.box.widget.fish

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.analytics.WidgetUtils
import app.data.repository.WidgetRepository
import app.widget.data.WidgetFormState
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.awaitWidgetDraws
import java.util.Calendar

/**
 * The work countdown ("fiwoco") widget asks the user to set work hours while none are stored.
 */
@RunWith(RobolectricTestRunner::class)
class FishWorkCountdownWidgetTest {

    /** The placed widget draws on the app's background threads. */
    @After
    fun drawn() = awaitWidgetDraws()

    @Test
    fun countdownWidgetShowsTheSettingTipBeforeWorkHoursAreSet() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("fiwoco", "small")?.context === ctx) break
            Thread.sleep(100)
        }
        val id = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        // Rows of earlier tests in this JVM may hold the same id.
        desktop.deleteByAppWidgetId(id)
        desktop.insert(WidgetFormState().apply {
            layoutColumn = id
            type = "fiwoco"
            title = "small"
        })

        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
        // The empty slot's draw that the widget's creation started (no row yet) may land after the widget's draw: the
        // slot is asked to draw again until the tip shows.
        var text: CharSequence? = null
        for (i in 0 until 100) {
            ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
            shadowOf(Looper.getMainLooper()).idle()
            text = manager.getViewFor(id)?.findViewById<TextView>(R.id.tvTitle)?.text
            if (!text.isNullOrEmpty()) break
            Thread.sleep(100)
        }

        assertEquals(ctx.getString(R.string.widget_fiwoco_setting_tips), text?.toString())
    }

    @Test
    fun nightShiftHoursCountAfterMidnight() {
        // Work from 22:00 to 06:00: 02:30 lies inside, 10:00 does not.
        assertTrue(WidgetUtils.isInCyclicRange(2, 30, 22, 0, 6, 0))
        assertFalse(WidgetUtils.isInCyclicRange(10, 0, 22, 0, 6, 0))
    }

    @Test
    fun mealCountdownToATimeAlreadyPastTodayRunsToTomorrow() {
        // A dinner that ends after midnight, seen before midnight: its end (here a minute ago) is tomorrow.
        val end = Calendar.getInstance().apply { add(Calendar.MINUTE, -1) }
        val left = app.widget.fishwork.FishWorkCountdownWidget.secondsUntil(end[Calendar.HOUR_OF_DAY], end[Calendar.MINUTE])
        assertTrue("$left ms", left > 0 && left <= 24L * 60 * 60 * 1000)
    }
}
