package app.birth.ui

import com.nlf.calendar.Lunar
import com.nlf.calendar.Solar
import java.util.Calendar

/**
 * The day DatePickerDialogView's confirm reports, (calendar type, year, month, day), as the epoch
 * milliseconds of its local midnight, the form BirthPageAction 1 takes. A "lunar" date (its month
 * negative for a leap month) is turned into its solar day first; months count from 1.
 */
fun pickedBirthDateMillis(type: String, year: Int, month: Int, day: Int): Long {
    val solar: Solar = if (type == "lunar") Lunar.fromYmd(year, month, day).solar else Solar.fromYmd(year, month, day)
    return Calendar.getInstance().apply {
        clear()
        set(solar.year, solar.month - 1, solar.day)
    }.timeInMillis
}
