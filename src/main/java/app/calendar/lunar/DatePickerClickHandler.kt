/*
 * Turns a click in the date picker dialog into one of four actions chosen by mode: cancel,
 * confirm, or switching to the solar or lunar view. On confirm it reads the selected year, month
 * and day indices from the dialog. A lunar selection is converted to its solar date through the
 * Lunar class. The result is passed to the dialog's onConfirm callback as epoch milliseconds at
 * local midnight.
 */
package app.calendar.lunar

import android.view.View
import io.belvinor.android.box.ui.dialog.DatePickerDialogView
import java.util.Calendar
import java.util.TimeZone
import app.prefs2.AppUtils.setLogTag
import com.nlf.calendar.Lunar

class DatePickerClickHandler(
    val dialogView: DatePickerDialogView,
    val mode: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        when (mode) {
            0 -> dialogView.onCancel?.invoke()
            1 -> {
                // Without a confirm callback nothing is computed, and the selected indices are not
                // even read.
                val confirmAction = dialogView.onConfirm ?: return
                // Any calendarType other than "solar" takes the lunar branch.
                val timestamp = if (dialogView.calendarType == "solar") {
                    val year = dialogView.solarYears[dialogView.solarYearIndex].value
                    val month = dialogView.solarMonths[dialogView.solarMonthIndex].value
                    val day = dialogView.solarDays[dialogView.solarDayIndex].value
                    // Calendar.MONTH is zero-based, so a picked month of 3 is stored as 2. All
                    // time fields are zeroed so the timestamp falls at midnight of the picked day.
                    val calendar = Calendar.getInstance().apply {
                        set(Calendar.YEAR, year)
                        set(Calendar.MONTH, month - 1)
                        set(Calendar.DAY_OF_MONTH, day)
                        set(Calendar.HOUR_OF_DAY, 0)
                        set(Calendar.MINUTE, 0)
                        set(Calendar.SECOND, 0)
                        set(Calendar.MILLISECOND, 0)
                        timeZone = TimeZone.getDefault()
                    }
                    calendar.timeInMillis
                } else {
                    val lunarYear = dialogView.lunarYears[dialogView.lunarYearIndex].value
                    val lunarMonth = dialogView.lunarMonths[dialogView.lunarMonthIndex].value
                    val lunarDay = dialogView.lunarDays[dialogView.lunarDayIndex].value
                    // The lunar selection is converted to its solar date before building the timestamp
                    val lunarDate = Lunar(lunarYear, lunarMonth, lunarDay)
                    setLogTag(null) {
                        "lunar date = $lunarYear-$lunarMonth-$lunarDay, $lunarDate"
                    }
                    val solarDate = lunarDate.solar
                    setLogTag(null) {
                        "solar date = $solarDate"
                    }
                    // The six-argument set leaves milliseconds as they were at getInstance(), so
                    // they are cleared separately.
                    val calendar = Calendar.getInstance().apply {
                        set(solarDate.year, solarDate.month - 1, solarDate.day, 0, 0, 0)
                        set(Calendar.MILLISECOND, 0)
                    }
                    calendar.timeInMillis
                }
                // Both branches hand the callback the same kind of value: epoch milliseconds at
                // midnight in the default time zone.
                confirmAction(timestamp)
            }

            2 -> {
                DatePickerDialogView.onSolarClicked(dialogView, view)
            }

            else -> {
                // Any mode other than 0, 1 or 2, including negative values, switches to the lunar
                // view.
                DatePickerDialogView.onLunarClicked(dialogView, view)
            }
        }
    }
}
