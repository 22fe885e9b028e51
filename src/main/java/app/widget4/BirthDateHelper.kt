package app.widget4

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Dates of the life clock: the stored birth time ("yyyy-MM-dd"), today, and how far a date of
 * this year lies from now.
 */
object BirthDateHelper {

    private const val PATTERN = "yyyy-MM-dd"

    private fun format() = SimpleDateFormat(PATTERN, Locale.US)

    /**
     * Throws ParseException when the text is no "yyyy-MM-dd" date.
     */
    @JvmStatic
    fun parseDate(text: String): Date = format().parse(text)!!

    /**
     * Null when the text is no "yyyy-MM-dd" date.
     */
    @JvmStatic
    fun stringtoDate(text: String?): Date? {
        if (text == null) return null
        return try {
            format().parse(text)
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun toDate(text: String): Date = parseDate(text)

    @JvmStatic
    fun now(): Date = Date()

    /**
     * Midnight at the start of the date's day.
     */
    @JvmStatic
    fun startOfDay(date: Date): Date = Calendar.getInstance().apply {
        time = date
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }.time

    @JvmStatic
    fun currentYear(): Int = Calendar.getInstance().get(Calendar.YEAR)

    /**
     * The year birthdays are moved into before remainderMillis measures them: this year.
     */
    @JvmStatic
    fun baseYear(): Int = currentYear()

    /**
     * Today as "yyyy-MM-dd".
     */
    @JvmStatic
    fun currentDateString(): String = format().format(Date())

    /**
     * Today as "yyyy-MM-dd", the day the daily mood page opens on.
     */
    @JvmStatic
    fun currDay(): String = currentDateString()

    /**
     * Seconds from now until the date: positive while it is still to come this year, negative
     * once it has passed.
     */
    @JvmStatic
    fun secondsIntoYear(date: Date): Long = (date.time - System.currentTimeMillis()) / 1000

    /**
     * Seconds from now until the date, as secondsIntoYear.
     */
    @JvmStatic
    fun remainderMillis(date: Date): Long = secondsIntoYear(date)

    /**
     * Seconds from now until the date, as secondsIntoYear.
     */
    @JvmStatic
    fun offsetSeconds(date: Date): Long = secondsIntoYear(date)

    /**
     * Seconds from now until the date, as secondsIntoYear, as a Double.
     */
    @JvmStatic
    fun yearFractionOf(date: Date): Double = secondsIntoYear(date).toDouble()
}
