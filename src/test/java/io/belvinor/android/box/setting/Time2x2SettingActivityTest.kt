package io.belvinor.android.box.setting

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.fliptime.TimeWidgetSettingFragment
import app.lyric.view.OnColorChangeListener
import app.widget.dao.TimeWidgetDaoImpl
import app.widget.data.TimeWidgetData
import app.widget.data.WidgetFormState
import app.birth.action.ExploreRepository
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import java.lang.reflect.Proxy
import java.time.Duration
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import start.acceptAgreement
import start.await
import start.awaitWidgetDraws

/**
 * Editing a 2x2 time widget from "my widgets": the setting screen opens for the widget's row, the
 * user picks the second style and taps update, and the widget on the home screen then draws the
 * second style with the current time. A drag along its color bar hands the picked color to the bar's listener.
 */
@RunWith(RobolectricTestRunner::class)
class Time2x2SettingActivityTest {

    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val dao get() = WidgetRepository.getInstance().db.timeWidgetDao() as TimeWidgetDaoImpl
    private var widgetId = -1
    private var rowId = 0

    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Behind the agreement, with Compose's main dispatcher working (the update runs on it); the other shared JVM state
     * this test relies on is set here: the double-tap guard's last tap (app.widget4.AppUtils) and the explore catalogue.
     */
    @Before
    fun setUp() {
        jvmHandler = acceptAgreement(ctx)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
        // The catalogue another test fetched may mark the widget VIP-only; the render then must not fetch it again.
        ExploreRepository.getInstance().classifies = null
        AppSettings.putSetting("key_explore_last_auto_refresh_time_mills", System.currentTimeMillis())
    }

    @After
    fun removeRows() {
        awaitWidgetDraws()
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        dao.delete(TimeWidgetData(id = rowId))
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun chosenStyleIsDrawnByTheWidget() {
        // The repository needs the app context that MainApplication's start-up sets just after onCreate.
        await("the widget repository") { WidgetRepository.getInstance() }
        rowId = dao.insert(TimeWidgetData(family = "small", type = "time1", name = "time", style = 1)).toInt()
        await("the 2x2 time widget") { WidgetRegistry.findWidget("time1", "small")?.takeIf { it.context === ctx } }
        widgetId = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        WidgetRepository.getInstance().db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "time1"; title = "small"; sizeLevel = rowId
        })

        // "My widgets" opens the setting screen for the widget's row.
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(list, ExploreItemData<android.os.Bundle>(name = "time", widgetType = "time1", widgetFamily = "small"), rowId)
        val intent = shadowOf(list).nextStartedActivity
        val activity = Robolectric.buildActivity(Time2x2SettingActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TimeWidgetSettingFragment>().single()
        await("the stored style") { page.binding.layout3.takeIf { it.visibility == View.VISIBLE } }

        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        page.binding.label9.performClick()
        assertEquals(View.VISIBLE, page.binding.layout4.visibility)
        val compose = page.binding.composeView.getChildAt(0) as ViewRootForTest
        val update = await("the update button") {
            compose.semanticsOwner.getAllSemanticsNodes(true).single { it.config.contains(SemanticsActions.OnClick) }
        }
        update.config[SemanticsActions.OnClick].action!!.invoke()
        await("the stored choice") { dao.findById(rowId)?.style?.takeIf { it == 2 } }

        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common2x2WidgetProvider::class.java))
        val hour = await("the second style's hour") {
            manager.getViewFor(widgetId).takeIf { it.findViewById<View>(R.id.rlContent2)?.visibility == View.VISIBLE }
                ?.findViewById<TextView>(R.id.tvHour2)?.text?.toString()?.takeIf { it.isNotEmpty() }
        }
        assertEquals(String.format("%02d", Calendar.getInstance()[Calendar.HOUR_OF_DAY]), hour)
        assertEquals(View.GONE, manager.getViewFor(widgetId).findViewById<View>(R.id.rlContent1).visibility)
    }

    @Test
    fun colorBarHandsThePickedColorToItsListener() {
        await("the widget repository") { WidgetRepository.getInstance() }
        rowId = dao.insert(TimeWidgetData(family = "small", type = "time1", name = "time", style = 1)).toInt()
        val list = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        WidgetHelper.openWidgetSettingActivity(list, ExploreItemData<android.os.Bundle>(name = "time", widgetType = "time1", widgetFamily = "small"), rowId)
        val activity = Robolectric.buildActivity(Time2x2SettingActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<TimeWidgetSettingFragment>().single()
        val bar = page.binding.colorBar

        // The screen's own listener colors the preview's hour labels and keeps the color for the widget.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.width / 2f, bar.height / 2f, 0))
        assertEquals(bar.currentColor, page.binding.label4.currentTextColor)
        assertEquals(bar.currentColor, page.binding.label5.currentTextColor)
        assertEquals(bar.currentColor, page.selectedPosition)

        // Any other listener gets the color through its own callback.
        val picked = mutableListOf<Int>()
        val listener = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(OnColorChangeListener::class.java)) { _, method, args ->
            if (method.name == "onColorChange") picked += args[0] as Int
            null
        } as OnColorChangeListener
        bar.setOnColorChangerListener(listener)
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, bar.width / 4f, bar.height / 2f, 0))
        assertEquals(listOf(bar.currentColor), picked)
    }
}
