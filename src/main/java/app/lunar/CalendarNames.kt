package app.lunar

import com.nlf.calendar.LunarYear
import com.nlf.calendar.Solar
import java.util.GregorianCalendar
import java.util.TimeZone

/**
 * Chinese names of lunar and solar months and days, and the month table LunarCalendar converts
 * solar dates with.
 */
object CalendarNames {

    /** Year digits, 〇 to 九. */
    @JvmField
    val digits: CharArray = "〇一二三四五六七八九".toCharArray()

    @JvmField
    val heavenlyStems = arrayOf("甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸")

    @JvmField
    val earthlyBranches = arrayOf("子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥")

    /** Lunar month names, 正 to 腊, read at month - 1. */
    @JvmField
    val monthNames = arrayOf("正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊")

    /** Lunar day names, 初一 to 三十, read at day - 1. */
    @JvmField
    val dayNames = arrayOf(
        "初一", "初二", "初三", "初四", "初五", "初六", "初七", "初八", "初九", "初十",
        "十一", "十二", "十三", "十四", "十五", "十六", "十七", "十八", "十九", "二十",
        "廿一", "廿二", "廿三", "廿四", "廿五", "廿六", "廿七", "廿八", "廿九", "三十"
    )

    @JvmField
    val lunarMonthNames = monthNames

    @JvmField
    val lunarMonths = monthNames

    @JvmField
    val lunarDayNames = dayNames

    @JvmField
    val lunarDays = dayNames

    /** Solar month names, 一 to 十二, read at the zero-based Calendar.MONTH. */
    @JvmField
    val solarMonthNames = arrayOf("一", "二", "三", "四", "五", "六", "七", "八", "九", "十", "十一", "十二")

    @JvmField
    val solarMonths = solarMonthNames

    /**
     * One row per lunar year from 1850 to 2151: entry 0 is the leap month (0 for none), then the
     * solar start of each month of that year as MMDD. A start in the next solar year has MM + 12
     * (1305 is January 5th); one in the previous solar year keeps its MM of 10 to 12.
     */
    @JvmField
    val lunarInfo: Array<ShortArray> = Array(2151 - 1850 + 1) { i ->
        val year = 1850 + i
        val lunarYear = LunarYear.fromYear(year)
        val months = lunarYear.monthsInYear
        ShortArray(months.size + 1).also { row ->
            row[0] = lunarYear.leapMonth.toShort()
            months.forEachIndexed { k, month ->
                val start = Solar.fromJulianDay(month.firstJulianDay)
                val mm = if (start.year > year) start.month + 12 else start.month
                row[k + 1] = (mm * 100 + start.day).toShort()
            }
        }
    }

    /**
     * Days from the second YYYYMMDD date to the first, negative when the first is earlier. The
     * codes are read leniently, so month 13 is January of the next year.
     */
    @JvmStatic
    fun daysBetween(code: Int, fromCode: Int): Long = epochDay(code) - epochDay(fromCode)

    private fun epochDay(code: Int): Long {
        val calendar = GregorianCalendar(TimeZone.getTimeZone("UTC"))
        calendar.clear()
        calendar.set(code / 10000, code / 100 % 100 - 1, code % 100)
        return calendar.timeInMillis / 86_400_000L
    }
}
