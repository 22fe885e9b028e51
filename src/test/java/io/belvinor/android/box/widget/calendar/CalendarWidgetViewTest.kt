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
 * line names the Gan-Zhi year, the lunar month and the lunar day.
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
}
