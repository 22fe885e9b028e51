package io.belvinor.android.box.ui.setting

import android.app.Application
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.calendar.CalendarSettingHandler
import app.digitalclock.DigitalClockWidgetHandler
import app.widget.data.DigitalClockWidgetDbData
import kotlinx.coroutines.runBlocking
import app.data.repository.WidgetRepository
import app.lanvino.PreferenceKeys
import app.widget4.WidgetHelper
import io.belvinor.android.box.data.ExploreItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import io.belvinor.android.box.view.InterceptFrameLayout
import android.view.View
import android.view.ViewGroup
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws
import start.shownTexts

/**
 * The calendar widget's item (explore, search, the widget link) opens the shared widget setting page: the page
 * builds its appearance view model before it knows the widget, then gives it the calendar widget, and shows the
 * calendar's setting with its preview.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetSettingActivityTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun restore() {
        awaitWidgetDraws()
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun calendarItemOpensItsSettingPage() {
        await("the widget repository") { WidgetRepository.getInstance() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(host, ExploreItemData<Bundle>(name = "Calendar", widgetType = "calendar", widgetFamily = "small"), null)
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(WidgetSettingActivity::class.java.name, intent.component?.className)

        val page = Robolectric.buildActivity(WidgetSettingActivity::class.java, intent).setup().get()
        assertTrue(page.viewModel.widgetHandler is CalendarSettingHandler)
        assertEquals("calendar", page.detailViewModel.widgetState.value.widgetType)
        val texts = await("the page's content") { shownTexts(page.window.decorView).takeIf { "Add" in it } }
        assertTrue("shown: $texts", "Calendar" in texts)
    }

    private fun previewFrame(v: View): InterceptFrameLayout? = v as? InterceptFrameLayout
        ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { previewFrame(g.getChildAt(it)) } }

    /** The painting page's preview frame shows the painting widget's views (it stayed empty on an AppCompat inflater). */
    @Test
    fun paintingPageDrawsItsWidgetPreview() {
        await("the widget repository") { WidgetRepository.getInstance() }
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(host, ExploreItemData<Bundle>(name = "Painting", widgetType = "painting", widgetFamily = "medium"), null)
        val page = Robolectric.buildActivity(WidgetSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        await("the drawn preview") { previewFrame(page.window.decorView)?.takeIf { it.childCount > 0 } }
    }

    /** An added digital clock's setting page opens on the style that the widget keeps. */
    @Test
    fun digitalClockPageOpensOnItsStoredStyle() {
        val dao = await("the widget repository") { WidgetRepository.getInstance() }.db.digitalClockWidgetDao()
        val id = runBlocking { dao.insert(DigitalClockWidgetDbData(0, 1)) }.toInt()
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(host, ExploreItemData<Bundle>(name = "Digital clock", widgetType = "digital-clock", widgetFamily = "small"), id)
        val page = Robolectric.buildActivity(WidgetSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        val handler = page.viewModel.widgetHandler as DigitalClockWidgetHandler
        await("the stored style") { handler.counter.intValue.takeIf { it == 1 } }
        assertEquals(1, runBlocking { dao.query(id) }.theme)
    }
}
