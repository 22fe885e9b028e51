package io.belvinor.android.box.widget.calendar

import android.content.Context
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.util7.AppHelper
import com.bradalor.birth.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/**
 * The calendar widget draws the view AppHelper.createCalendarView builds for the day: its lunar
 * line names the Gan-Zhi year, the lunar month and the lunar day; the moon style shows the day's
 * moon phase.
 */
@RunWith(RobolectricTestRunner::class)
class CalendarWidgetViewTest {

    @Test
    fun calendarShowsTheLunarDateOfTheDay() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // 2024-02-10 is the first day of the first lunar month of the year Jia-Chen.
        val day = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 10, 12, 0, 0) }.time

        val view = AppHelper.createCalendarView(ctx, day, 0, 1)

        assertEquals("甲辰年 正月初一", view.findViewById<TextView>(R.id.tvYearMonthDay).text.toString())
    }

    @Test
    fun moonStyleShowsTheDateAndTheMoonPhaseOfTheDay() {
        val ctx = ApplicationProvider.getApplicationContext<Context>()
        // 2024-02-24 is the fifteenth of the first lunar month: full moon.
        val day = Calendar.getInstance().apply { set(2024, Calendar.FEBRUARY, 24, 12, 0, 0) }.time

        val view = AppHelper.createCalendarView(ctx, day, 0, 0)

        assertEquals("2024年2月24日 甲辰年", view.findViewById<TextView>(R.id.tvDate1).text.toString())
        assertEquals("望月", view.findViewById<TextView>(R.id.tvMoon).text.toString())
    }
}
