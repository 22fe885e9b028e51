package app.calendar.data

import com.nlf.calendar.util.SolarUtil

/**
 * The solar tables of cn.6tail lunar's SolarUtil under the names ThunkAction's full-date text
 * (kind 19) reads them by.
 */
object ZodiacNames {
    @JvmField
    val weekDayNames: Array<String> = SolarUtil.WEEK

    @JvmField
    val solarFestivals: Map<String, String> = SolarUtil.FESTIVAL

    @JvmField
    val weekFestivals: Map<String, String> = SolarUtil.WEEK_FESTIVAL

    @JvmField
    val otherFestivals: Map<String, List<String>> = SolarUtil.OTHER_FESTIVAL

    @JvmStatic
    fun isLeapYear(year: Int): Boolean = SolarUtil.isLeapYear(year)

    @JvmStatic
    fun daysInMonth(year: Int, month: Int): Int = SolarUtil.getDaysOfMonth(year, month)
}
