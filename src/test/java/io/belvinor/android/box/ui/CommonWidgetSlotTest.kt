package io.belvinor.android.box.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import app.data.repository.WidgetRepository
import app.widget.data.WidgetDraft
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/**
 * Choosing what a 2x2 slot shows: the slot's setting screen lists the user's small widgets; picking
 * one and confirming stores it against the slot's widget id and hands the id back to the host.
 */
@RunWith(RobolectricTestRunner::class)
class CommonWidgetSlotTest {

    private fun View.find(pred: (View) -> Boolean): View? {
        if (pred(this)) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).find(pred)?.let { return it }
        return null
    }

    @Test
    fun pickedWidgetIsStoredForTheSlot() {
        val dao = WidgetRepository.getInstance().db.myLocalWidgetDao()
        val draftId = dao.insert(WidgetDraft().apply {
            type = "countdown"
            family = "small"
            name = "Exam day"
            interval = 3
        }).toInt()

        val intent = Intent().putExtra("widget_id", 17).putExtra("widget_family", "small")
        val controller = Robolectric.buildActivity(CommonWidgetActivity::class.java, intent).setup()
        val activity = controller.get()
        val root = activity.window.decorView

        var row: View? = null
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            row = root.find { it is TextView && it.text.toString() == "Exam day $draftId" }
            if (row != null) break
            Thread.sleep(50)
        }
        assertNotNull(row)
        val item = generateSequence(row) { it.parent as? View }.first { it.parent is androidx.recyclerview.widget.RecyclerView }
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        item.find { it is CheckBox }!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The app ignores taps closer than 500 ms to the last one (app.widget4.AppUtils).
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10))
        activity.findViewById<View>(R.id.tvConfirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val stored = WidgetRepository.getInstance().db.desktopWidgetDao().getByAppWidgetId(17)
        assertNotNull(stored)
        assertEquals("countdown", stored!!.type)
        assertEquals("small", stored.title)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(17, shadowOf(activity).resultIntent.getIntExtra("appWidgetId", -1))
        assertTrue(activity.isFinishing)
    }
}
