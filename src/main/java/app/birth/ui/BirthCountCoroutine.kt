/*
 * Reads the current count from one view model, writes it into the other's widget record, and
 * returns that same count.
 */
package app.birth.ui

import app.widget.store.WidgetViewModel as WidgetSettingViewModel
import app.widget.store.WidgetViewModel

class BirthCountCoroutine(
    private val dayCounter: WidgetViewModel,
    private val dayCountSource: WidgetSettingViewModel
) {
    suspend fun countDays(): Int {
        val count = dayCounter.currentCount()
        dayCountSource.updateWidgetRecord(count)
        return count
    }
}
