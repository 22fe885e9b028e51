package io.belvinor.android.box.ui

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.birth.action.ExploreRepository
import app.data.repository.WidgetRepository
import app.fliptime.FlipClockFragment
import app.lanvino.PreferenceKeys
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws

/**
 * The dark flip clock in a 2x2 slot: the slot draws the current time, and tapping it opens the flip clock
 * page (FlipTimeActivity) in the widget's dark style with the current time on its flip digits.
 */
@RunWith(RobolectricTestRunner::class)
class FlipTimeActivityTest {

    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var slotId = -1
    private var page: ActivityController<FlipTimeActivity>? = null

    @Before
    fun agree() {
        // The post-agreement setup (as HomeActivityTest.agree()), once the app's own start has passed its signing
        // check; the analytics SDK's handler would end the JVM.
        await("the app's start") { WidgetRegistry.application.takeIf { it === ctx } }
        jvmHandler = acceptAgreement(ctx)
        // The catalogue another test fetched may mark the widget VIP-only; the render then must not fetch it again.
        ExploreRepository.getInstance().classifies = null
        AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
    }

    @After
    fun restore() {
        awaitWidgetDraws()
        // Destroying the page stops its one-second flip timer.
        page?.pause()?.stop()?.destroy()
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(slotId)
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun tappedSlotOpensTheFlipClockInTheWidgetsStyle() {
        await("the dark flip clock widget") { WidgetRegistry.findWidget("flip-time-dark", "small")?.takeIf { it.context === ctx } }
        slotId = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        // The empty slot's first render has reached the frame before the slot gets its widget.
        await("the empty slot") { manager.getViewFor(slotId).findViewById<ViewGroup>(R.id.layContainer)?.takeIf { it.childCount > 0 } }
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        desktop.deleteByAppWidgetId(slotId)
        desktop.insert(WidgetFormState().apply { layoutColumn = slotId; type = "flip-time-dark"; title = "small" })
        val rendering = Calendar.getInstance()
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
        val slot = await("the flip clock's date") {
            manager.getViewFor(slotId).takeIf { !it.findViewById<TextView>(R.id.tvBottomTime)?.text.isNullOrEmpty() }
        }
        // The slot shows the current time (hh:mm) over the weekday.
        val drawn = listOf(rendering, Calendar.getInstance()).map { hhmm(it) }
        val slotTime = slot.findViewById<TextView>(R.id.tvBottomTime).text.lines().first()
        assertTrue("slot shows $slotTime, now $drawn", slotTime in drawn)

        // The user taps the clock on the home screen.
        slot.findViewById<View>(android.R.id.background).performClick()
        val intent = await("the flip clock page") { shadowOf(ctx).nextStartedActivity }
        assertEquals(FlipTimeActivity::class.java.name, intent.component?.className)
        assertEquals("DARK", intent.getStringExtra("type"))
        val before = Calendar.getInstance()
        val activity = Robolectric.buildActivity(FlipTimeActivity::class.java, intent).also { page = it }.setup().get()
        val after = Calendar.getInstance()
        val clock = activity.supportFragmentManager.fragments.filterIsInstance<FlipClockFragment>().single().binding

        // Dark style: black page, white text, dark digits.
        assertEquals(R.drawable.bg_black, shadowOf(clock.relativeLayout.background).createdFromResId)
        assertEquals(Color.WHITE, clock.hourText.currentTextColor)
        val hourUnits = clock.secondFlipNum.getmVisibleTextView()!!.drawable
        assertTrue(ctx.resources.getResourceEntryName(shadowOf(hourUnits).createdFromResId).startsWith("ill_flip_time_num_dark_"))
        // The current time on the digits (hh:mm).
        val shown = "${clock.firstFlipNum.currentValue}${clock.secondFlipNum.currentValue}:${clock.thirdFlipNum.currentValue}${clock.fourthFlipNum.currentValue}"
        val times = listOf(before, after).map { hhmm(it) }
        assertTrue("shown $shown, now $times", shown in times)
    }

    private fun hhmm(time: Calendar) = String.format("%02d:%02d", time[Calendar.HOUR_OF_DAY], time[Calendar.MINUTE])
}
