/*
 * Computes a fractional age from the view model's birth date, publishes it once as ten-decimal
 * text, then raises the view model's counter once a second; failures other than cancellation are
 * swallowed, while cancellation is rethrown so the coroutine still stops.
 */
package app.coroutine

import app.prefs2.AppUtils
import app.widget4.BirthDateHelper
import kotlinx.coroutines.delay
import java.util.Calendar
import kotlin.coroutines.cancellation.CancellationException

suspend fun AgeCounterJob(viewModel: BirthViewModel){

    runCatching {
        val cal = Calendar.getInstance().apply { time = viewModel.birthDate }
        val ageStats = cal.clone() as Calendar
        cal.set(Calendar.YEAR, BirthDateHelper.currentYear())
        val target = Calendar.getInstance()
        var years = -1
        // Counting starts at -1 and adds a year until the date passes now, so someone born one
        // year and one day ago gets 1.
        while (!ageStats.after(target)) {
            ageStats.add(Calendar.YEAR, 1)
            years++
        }

        val sub = BirthDateHelper.secondsIntoYear(cal.time)
        // 按一年 365 天的秒数折算岁数的小数部分
        val fraction = (if (sub > 0) {
            (365L * 24 * 60 * 60 - sub).toDouble()
        } else {
            kotlin.math.abs(sub).toDouble()
        }) / (365L * 24 * 60 * 60)
        val ageValue = years + fraction

        viewModel.ageText.value = String.format("%.10f", ageValue)

        AppUtils.log(null) { viewModel.ageText.value }

        delay(1000)
        repeat(9) {
            delay(1000)
            viewModel.counter.intValue += 1
        }
    }.onFailure { if (it is CancellationException) throw it }
}
