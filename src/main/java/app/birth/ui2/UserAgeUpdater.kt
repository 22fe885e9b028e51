/*
 * Works out how long ago the user was born and shows it on the LiveView. Elapsed milliseconds
 * since userBirthTime are cut down by integer division into minutes, hours, days and weeks, while
 * calendar fields of birthDate give the month count and whole years. A fractional age adds an
 * offset-based fraction to the whole years, is shown with eight decimals and, when
 * needUpdateUserAge is set, is saved once. Each count then goes through buildSpanText with its
 * unit string into the TextViews of the btnCancel binding.
 */
package app.birth.ui2

import android.widget.TextView
import app.ui.binding.VariantLayoutBinding
import app.widget4.AppSettings
import app.widget4.BirthDateHelper
import com.bradalor.birth.R
import io.belvinor.android.box.ui.birth.view.LiveView
import io.belvinor.android.box.ui.birth.view.UserAgeView
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

internal class UserAgeUpdater(private val liveView: LiveView) {
    fun update() {
        val binding = liveView.binding
        // The elapsed counts use userBirthTime, while the month and year counts below use
        // birthDate, so the two LiveView properties are read independently.
        val birthTime = BirthDateHelper.toDate(liveView.userBirthTime).getTime()
        val currentTime = Date().getTime()
        val diffMillis = currentTime - birthTime
        // Each step truncates: 90,000,000 ms gives 90,000 s, 1,500 min, 25 h and 1 day, so a
        // partial unit never rounds up.
        val diffSeconds = diffMillis / 1000
        val diffMinutes = diffSeconds / 60
        val diffHours = diffMinutes / 60
        // Whole days are stored back on the LiveView and then divided by 7 for whole weeks, so 20
        // days gives 2 weeks.
        liveView.pendingDuration = diffHours / 24
        val local_pendingDuration = liveView.pendingDuration
        val weeks_pendingDuration = local_pendingDuration / 7
        val birthCalendar = GregorianCalendar()
        birthCalendar.setTime(liveView.birthDate)
        val now = GregorianCalendar()
        now.setTime(Date())
        // Day of month is ignored here: November 2000 (MONTH 10) to March 2024 (MONTH 2) gives
        // 24*12 + (2-10) = 280 months.
        val monthDiff =
            (now.get(Calendar.YEAR) - birthCalendar.get(Calendar.YEAR)) * 12 +
                    (now.get(Calendar.MONTH) - birthCalendar.get(Calendar.MONTH))
        val birthCalendarCalendar = Calendar.getInstance()
        birthCalendarCalendar.setTime(liveView.birthDate)
        val nowCalendar = Calendar.getInstance()
        // Starts at -1 because the first pass counts the birth date itself; born 2000-06-15 with
        // now 2024-03-01, the last counted pass is 2023-06-15, leaving 23.
        var currentAge =
            (-1)
        var tempCalendar =
            birthCalendarCalendar.clone() as Calendar
        // Step year by year until the next birthday lies after now
        while (tempCalendar.after(nowCalendar).not()) {
            tempCalendar.add(Calendar.YEAR, 1)
            currentAge++
        }
        birthCalendarCalendar.set(Calendar.YEAR, BirthDateHelper.currentYear())
        birthCalendarCalendar.set(Calendar.HOUR_OF_DAY, 0)
        birthCalendarCalendar.set(Calendar.MINUTE, 0)
        birthCalendarCalendar.set(Calendar.SECOND, 0)
        birthCalendarCalendar.set(Calendar.MILLISECOND, 0)
        tempCalendar =
            tempCalendar.clone() as Calendar
        // tempCalendar holds the first birthday after now; moving it to last year, with its time
        // of day kept, gives the start of the span that ends at this year's birthday at midnight.
        tempCalendar.set(Calendar.YEAR, BirthDateHelper.currentYear() - 1)
        val lastBirthTime = tempCalendar.time
        val birthTimeInSeconds = ((birthCalendarCalendar.time.time - lastBirthTime.time) / 1000).toDouble()
        // The fraction is (span - offset) / span when this offset is positive, otherwise |offset|
        // / span, both in seconds.
        val timeZoneOffset = BirthDateHelper.offsetSeconds(birthCalendarCalendar.time) / 1.0
        // Whole years plus the elapsed fraction of the current year
        var age =
            currentAge.toFloat() + if (timeZoneOffset > 0) (birthTimeInSeconds - timeZoneOffset) / birthTimeInSeconds else Math.abs(
                timeZoneOffset
            ) / birthTimeInSeconds
        liveView.userLifeTime = age.toDouble()
        (binding.expand as UserAgeView).userAge =
            String.format("%.8f", liveView.userLifeTime)
        // The saved value is written only while the flag is set, with one decimal, and clearing it
        // stops further writes until the LiveView sets it again.
        if (liveView.needUpdateUserAge) {
            AppSettings.putSetting(
                "key_user_age",
                String.format("%.1f", liveView.userLifeTime)
            )
            liveView.needUpdateUserAge = false
        }
        ((binding.btnCancel as VariantLayoutBinding)
            .actionView as TextView)
            .text =
                liveView.buildSpanText(currentAge.toString(),
                    liveView.context.getString(R.string.birth_unit_year)
                )
        ((binding.btnCancel as VariantLayoutBinding)
            .contentView as TextView)
            .text =
                liveView.buildSpanText(monthDiff.toString(),
                    liveView.context.getString(R.string.birth_unit_month)
                )
        ((binding.btnCancel as VariantLayoutBinding)
            .secondaryLayout as TextView)
            .text =
                liveView.buildSpanText(weeks_pendingDuration.toString(),
                    liveView.context.getString(R.string.birth_unit_week)
                )
        (binding.btnCancel as VariantLayoutBinding)
            .titleText
            .text =
                liveView.buildSpanText(liveView.pendingDuration.toString(),
                    liveView.context.getString(R.string.birth_unit_day)
                )
        (binding.btnCancel as VariantLayoutBinding)
            .subtitleText
            .text =
                liveView.buildSpanText(diffHours.toString(),
                    liveView.context.getString(R.string.birth_unit_hours)
                )
        ((binding.btnCancel as VariantLayoutBinding)
            .divider as TextView)
            .text =
                liveView.buildSpanText(diffMinutes.toString(),
                    liveView.context.getString(R.string.birth_unit_minutes)
                )
    }
}
