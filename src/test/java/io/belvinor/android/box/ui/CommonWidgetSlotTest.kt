package io.belvinor.android.box.ui

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WidgetDraft
import app.widget4.AppUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common2x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration
import start.awaitWidgetDraws

/**
 * Choosing what a 2x2 slot shows: the slot's setting screen lists the user's small widgets; picking
 * one and confirming stores it against the slot's widget id, hands the id back to the host, and the
 * slot on the home screen then draws the chosen widget (here the flip clock).
 */
@RunWith(RobolectricTestRunner::class)
class CommonWidgetSlotTest {

    /**
     * The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils keeps the last
     * tap time in a static). Robolectric puts the clock back at every test while that static stays,
     * so a tap time left by another test of the JVM would swallow this test's taps: it is cleared
     * before and after.
     */
    private fun clearLastTap() {
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @Before
    fun setUp() = clearLastTap()

    @After
    fun tearDown() {
        awaitWidgetDraws()
        clearLastTap()
    }

    private fun View.find(pred: (View) -> Boolean): View? {
        if (pred(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(pred)?.let { return it }
        return null
    }

    @Test
    fun pickedWidgetIsStoredAndDrawnInTheSlot() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        val manager = shadowOf(AppWidgetManager.getInstance(ctx))
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("flip-time", "small")?.context === ctx) break
            Thread.sleep(100)
        }
        val slotId = manager.createWidget(Common2x2WidgetProvider::class.java, R.layout.app_widget_common_2x2)
        val desktop = WidgetRepository.getInstance().db.desktopWidgetDao()
        // Rows of earlier tests in this JVM may hold the same id.
        desktop.deleteByAppWidgetId(slotId)
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val draftId = dao.insert(WidgetDraft().apply {
            type = "flip-time"
            family = "small"
            name = "Desk clock"
        }).toInt()
        try {
            val intent = Intent().putExtra("widget_id", slotId).putExtra("widget_family", "small")
            val activity = Robolectric.buildActivity(CommonWidgetActivity::class.java, intent).setup().get()
            val root = activity.window.decorView

            var row: View? = null
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                row = root.find { it is TextView && it.text.toString() == "Desk clock $draftId" }
                if (row != null) break
                Thread.sleep(50)
            }
            assertNotNull(row)
            val item = generateSequence(row) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            item.find { it is CheckBox }!!.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
            activity.findViewById<View>(R.id.tvConfirm).performClick()
            shadowOf(Looper.getMainLooper()).idle()

            val stored = desktop.getByAppWidgetId(slotId)
            assertNotNull(stored)
            assertEquals("flip-time", stored!!.type)
            assertEquals("small", stored.title)
            assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
            assertEquals(slotId, shadowOf(activity).resultIntent.getIntExtra("appWidgetId", -1))
            assertTrue(activity.isFinishing)

            // The slot redraws as the chosen widget: the flip clock's time and weekday.
            var text: CharSequence? = null
            for (i in 0 until 100) {
                shadowOf(Looper.getMainLooper()).idle()
                text = manager.getViewFor(slotId)?.findViewById<TextView>(R.id.tvBottomTime)?.text
                if (!text.isNullOrEmpty()) break
                Thread.sleep(100)
            }
            assertTrue("slot shows: $text", !text.isNullOrEmpty())
        } finally {
            // Leave the shared database as found for the other tests of the run.
            dao.delete(WidgetDraft().apply { id = draftId })
            desktop.deleteByAppWidgetId(slotId)
        }
    }
}
