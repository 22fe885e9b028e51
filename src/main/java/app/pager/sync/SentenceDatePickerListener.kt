/*
 * Handles a date picked in a DatePickerDialog by opening SentenceDetailActivity with a year-month
 * string and a separate day string.
 */
package app.pager.sync

import android.app.DatePickerDialog
import android.content.Context
import android.widget.DatePicker
import androidx.core.os.bundleOf
import app.util.Helpers
import app.widget4.AppUtils
import io.belvinor.android.box.ui.sentence.SentenceDetailActivity

/**
 * Opens the sentence detail page for the picked date.
 */
class SentenceDatePickerListener(
    private val context: Context
) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // DatePicker months start at 0, so adding 1 gives the calendar month: 0 becomes 1 and 11
        // becomes 12.
        val requestMonth = monthOfYear + 1
        // Months below 10 go through Helpers.appendIntToString with "0", while 12 is passed on as
        // "12".
        val monthText: String = if (requestMonth < 10) {
            Helpers.appendIntToString(requestMonth, "0")
        } else {
            requestMonth.toString()
        }
        val dayText: String = if (dayOfMonth < 10) {
            Helpers.appendIntToString(dayOfMonth, "0")
        } else {
            dayOfMonth.toString()
        }
        // The day is not part of this string and is sent under its own key.
        val param = year.toString() + "-" + monthText
        AppUtils.startPage(context, SentenceDetailActivity::class, bundleOf(
            "sentence_request_param" to param,
            "sentence_day_of_month" to dayText
        ))
    }
}
