/*
 * Routes a number-picker change into the date dialog's solar or lunar selection, with index
 * picking the year, month or day column, and rebuilds the later columns so they match the new
 * choice.
 */
package app.calendar.lunar

import app.widget.numberpicker.ValueChangeListener
import io.belvinor.android.box.ui.dialog.DatePickerDialogView

internal class DatePickerSelectionListener(private val pickerView: DatePickerDialogView, val index: Int) : ValueChangeListener {
    override fun onValueChanged(value: Int) {
        when (index) {
            0 -> {
                // Any calendarType other than exactly "solar" writes to the lunar fields.
                if (pickerView.calendarType =="solar"){
                    pickerView.solarYearIndex = value
                }else{
                    pickerView.lunarYearIndex = value
                }
                // A year change can alter both month and day lists, so both are rebuilt; a month
                // change only rebuilds days.
                pickerView.refreshMonths()
                pickerView.refreshDays()
            }
            1 -> {
                if (pickerView.calendarType =="solar"){
                    pickerView.solarMonthIndex = value
                }else{
                    pickerView.lunarMonthIndex = value
                }
                pickerView.refreshDays()
            }
            else -> {
                if (pickerView.calendarType =="solar"){
                    pickerView.solarDayIndex = value
                }else{
                    pickerView.lunarDayIndex = value
                }
            }
        }
    }
}
