package countdown2

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.widget.data.CountDownEventDbData
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The single countdown-day widget draws each event through CountDownItemFactory: days left, the
 * event's name and its date.
 */
@RunWith(RobolectricTestRunner::class)
class CountDownItemFactoryTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()

    private fun dayFromToday(days: Int): String =
        SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            .format(Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, days) }.time)

    @Test
    fun eventTenDaysAheadShowsTenDaysLeft() {
        val date = dayFromToday(10)
        val factory = CountDownItemFactory(ctx)
        val event = factory.buildDisplayEvent(CountDownEventDbData(1, "Trip", date, "", "mode_negative"))

        val view = factory.createItemView(event)

        assertEquals("10天", view.findViewById<TextView>(R.id.tvSingleEventDay).text.toString())
        assertEquals("Trip", view.findViewById<TextView>(R.id.tvSingleEventName).text.toString())
        assertEquals(date.replace('-', '.'), view.findViewById<TextView>(R.id.tvSingleEventDate).text.toString())
    }

    @Test
    fun pastEventIsMarkedPastUnlessItRepeats() {
        val factory = CountDownItemFactory(ctx)
        val past = CountDownEventDbData(2, "Exam", dayFromToday(-3), "", "mode_negative")

        val once = factory.createItemView(factory.buildDisplayEvent(past))
        assertEquals("3天", once.findViewById<TextView>(R.id.tvSingleEventDay).text.toString())
        assertEquals("Exam" + ctx.getString(R.string.text_past), once.findViewById<TextView>(R.id.tvSingleEventName).text.toString())

        // A yearly event already past moves on to its next date this year or the next.
        val yearly = factory.buildDisplayEvent(past.copy(repeatMode = ctx.getString(R.string.repeat_every_year)))
        val next = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -3); add(Calendar.YEAR, 1) }
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(next.time), yearly.eventDate)
    }

    @Test
    fun unreadableStoredDateIsShownAsStored() {
        val factory = CountDownItemFactory(ctx)
        val event = factory.buildDisplayEvent(CountDownEventDbData(3, "Party", "2025/06/01", "", "mode_negative"))

        val view = factory.createItemView(event)

        assertEquals("2025/06/01", event.eventDate)
        assertEquals("0天", view.findViewById<TextView>(R.id.tvSingleEventDay).text.toString())
        assertEquals("2025/06/01", view.findViewById<TextView>(R.id.tvSingleEventDate).text.toString())
    }
}
