/*
 * A parcelable sentence record whose date string is parsed with the shared DateFormats patterns
 * into display parts: day of month, English month with year, and month-day for a widget.
 */
package io.belvinor.android.box.data

import android.os.Parcelable
import androidx.annotation.Keep
import dates.DateFormats
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Sentence(
    val id: String = "",
    val date: String = "",
    val author: String = "",
    val content: String = "",
    val imgUrl: String = "",
    val translation: String? = ""
) : Parcelable {

    /**
     * Unlike widgetMonthDay, this and monthYear do not catch parse failures.
     */
    fun dayOfMonth(): String {
        val parsed = DateFormats.inputFormat.parse(date)
        return DateFormats.dayFormat.format(parsed)
    }

    fun monthYear(separator: String = "."): String {
        val parsed = DateFormats.inputFormat.parse(date)
        // The month number from monthFormat is treated as 1-based, so a value of 3 gives index 2,
        // "Mar", which is joined to the year by the separator.
        val month = englishMonth[DateFormats.monthFormat.format(parsed)
            .toInt() - 1]
        val year = DateFormats.yearFormat.format(parsed)
        return "$month$separator$year"
    }

    fun widgetMonthDay(): String {
        // Any failure while parsing or formatting returns the fixed fallback "01/01" instead of
        // throwing.
        return runCatching {
            val parsed = DateFormats.inputFormat.parse(date)
            DateFormats.monthDayFormat.format(parsed)
        }.getOrDefault("01/01")
    }

    companion object {
        val englishMonth = listOf(
            "Jan", "Feb", "Mar", "Apr",
            "May", "Jun", "Jul", "Aug",
            "Sep", "Oct", "Nov", "Dec"
        )
    }
}
