package io.belvinor.android.box.ui.countdown

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.countdown.widget.SelectedCountDownAction
import app.data.repository.WidgetRepository
import app.obrenia.ui.ActionFunction
import app.widget.data.CountDownEventDbData
import com.bradalor.birth.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * On the countdown event screen the user creates an event 10 days ahead and picks it for the
 * widget: the event is stored, the widget gets its id, and the event is drawn with 10 days left.
 */
@RunWith(RobolectricTestRunner::class)
class CountDownEventActivityTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun newEventIsStoredPickedAndShowsTheDaysLeft() {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, 10) }.time)
        val controller = Robolectric.buildActivity(
            CountDownEventActivity::class.java, Intent(app, CountDownEventActivity::class.java)
        ).setup()
        val screen = controller.get()
        val dao = WidgetRepository.getInstance().db.countDownEventDao()
        val name = "Trip " + System.nanoTime()
        try {
            // The screen's "new event" callback, then a tap on the new row, then confirm.
            SelectedCountDownAction(screen, 1).invoke(CountDownEventDbData(0, name, date, "", "mode_negative"))
            val stored = dao.getAll().single { it.eventName == name }
            assertEquals(date, stored.eventDate)
            SelectedCountDownAction(screen, 2).invoke(stored.id)
            screen.confirmSelection()

            val result = shadowOf(screen)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertArrayEquals(intArrayOf(stored.id), result.resultIntent.getIntArrayExtra("widget_count_down_selected"))

            // The countdown widgets draw each picked event through this factory.
            val factory = screen.sheetController.value
            val view = factory.createItemView(factory.buildDisplayEvent(stored))
            assertEquals("10天", view.findViewById<TextView>(R.id.tvSingleEventDay).text.toString())
            assertEquals(name, view.findViewById<TextView>(R.id.tvSingleEventName).text.toString())
        } finally {
            dao.getAll().filter { it.eventName == name }.forEach { dao.delete(it) }
            controller.pause().stop().destroy()
        }
    }

    /** A widget showing one event gets a second one picked; the screen's back keeps both for the widget. */
    @Test
    fun backAfterPickingOneMoreEventReturnsBoth() {
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Calendar.getInstance().time)
        val dao = WidgetRepository.getInstance().db.countDownEventDao()
        val name = "Pick " + System.nanoTime()
        val first = dao.insert(CountDownEventDbData(0, name, date, "", "mode_negative")).toInt()
        val second = dao.insert(CountDownEventDbData(0, name, date, "", "mode_negative")).toInt()
        val intent = Intent(app, CountDownEventActivity::class.java)
            .putExtra("widget_count_down_selected", intArrayOf(first)).putExtra("widget_count_down_is_multiple", true)
        val controller = Robolectric.buildActivity(CountDownEventActivity::class.java, intent).setup()
        val screen = controller.get()
        try {
            // The screen's loader has listed the events and preselected the widget's one; the tap picks the other.
            SelectedCountDownAction(screen, 2).invoke(second)
            ActionFunction(0, screen, CountDownEventActivity::class.java, "onFinish", "onFinish()V", 0, 15).invoke()

            val result = shadowOf(screen)
            assertEquals(Activity.RESULT_OK, result.resultCode)
            assertArrayEquals(intArrayOf(first, second), result.resultIntent.getIntArrayExtra("widget_count_down_selected"))
        } finally {
            dao.getAll().filter { it.eventName == name }.forEach { dao.delete(it) }
            controller.pause().stop().destroy()
        }
    }
}
