/*
 * Parses UTC timestamps in yyyy-MM-dd'T'HH:mm:ss.SSS'Z' form and formats millisecond times in the
 * default time zone. The day checks compare year, month and day against the local date and return
 * false on any parse failure. formatRelativeTime picks a localized "ago" string by age and falls
 * back to formatDate, which builds a pattern for formatWithPattern.
 */
package app.util.date

import app.bootstrap.ContextHolder
import com.bradalor.birth.R
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

@Suppress("SimpleDateFormat")
object DateUtils {
    /**
     * 如果是同一年返回 MM/dd
     */
    const val MODE_YEAR = 0x4

    /**
     * 判断给定的时间戳是否在同一天
     */
    fun isSameLocalDay(dateString: String): Boolean {
        // The trailing Z in the pattern is a literal, so it is the UTC zone set below that makes
        // the text read as UTC.
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")

        return runCatching {
            val date = format.parse(dateString)

            val calendar = Calendar.getInstance().apply {
                // Calendar.getInstance uses the default zone, so the instant is compared by local
                // calendar day. For example, 23:30 UTC falls on the next day at UTC+8.
                time = date
            }

            // 获取当前日期，精确到天
            val currentCalendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getDefault()
            }

            // 比较两个日历的年、月、日是否一致
            calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH)
        }.getOrElse {
            it.printStackTrace()
            false
        }
    }

    /**
     * 判断给定的时间戳是否是昨天
     */
    fun isYesterday(dateString: String): Boolean {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
        format.timeZone = TimeZone.getTimeZone("UTC")

        return runCatching {
            // 解析时间戳字符串为日期
            val date = format.parse(dateString)

            // 获取日期的日历实例
            val calendar = Calendar.getInstance().apply {
                time = date
            }

            // 获取当前日期的日历实例
            val currentCalendar = Calendar.getInstance().apply {
                timeZone = TimeZone.getDefault()
                // Calendar.add rolls over months and years, so on the first of a month, yesterday
                // is the last day of the previous month.
                add(Calendar.DATE, -1) // 将时间减去一天，得到昨天的日期
            }

            // 比较两个日历的年、月、日是否一致
            calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR) &&
                    calendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH) &&
                    calendar.get(Calendar.DAY_OF_MONTH) == currentCalendar.get(Calendar.DAY_OF_MONTH)
        }.getOrElse {
            it.printStackTrace()
            false
        }
    }

    /**
     * 获取今天晚上6:00的时间戳
     */
    fun getTodayEveningMillis(): Long {
        val calendar = Calendar.getInstance()
        // This uses the default zone and today's date, so after 18:00 the result already lies in
        // the past.
        calendar.set(Calendar.HOUR_OF_DAY, 18) // 设置时间为晚上6点
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar.timeInMillis
    }

    /**
     * 解析日期字符串
     */
    fun parseUtcDate(dateStr: String?): Date? {
        if (dateStr.isNullOrEmpty()) return null
        val ms = runCatching {
            parseUtcMillis(dateStr)
        }
        // Malformed text makes SimpleDateFormat.parse throw ParseException, which becomes null
        // here instead of an exception. Null input to parseUtcMillis returns 0.
        if (ms.isFailure) return null
        return Date(ms.getOrDefault(0L))
    }

    /**
     * 解析日期字符串
     */
    fun parseUtcMillis(dateStr: String?): Long {
        if (dateStr != null) {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            sdf.timeZone = TimeZone.getTimeZone("UTC")

            val ms = sdf.parse(dateStr)?.time ?: 0
            return ms
        }
        return 0
    }

    /**
     * 格式化日期
     */
    fun formatDate(flag: Int, time: Long): String {
        var pattern = "yyyy/MM/dd"

        // MODE_YEAR matters only for earlier days of the current year. Other years always use
        // yyyy/MM/dd, and today always uses HH:mm.
        if (flag and MODE_YEAR != 0) {
            pattern = "MM/dd"
        }

        if (time <= 0) {
            return ""
        }

        val calendar = GregorianCalendar()
        val currentCalendar = GregorianCalendar()
        calendar.timeInMillis = time

        if (calendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)) {
            // Day-of-year is compared only after the years match, so a time from today shows as,
            // for example, 14:05.
            pattern = if (calendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR)) {
                "HH:mm"
            } else {
                pattern
            }
        } else {
            pattern = "yyyy/MM/dd"
        }

        val dateString = formatWithPattern(time, pattern)
        return dateString
    }

    /**
     * 使用模板格式化日期
     */
    fun formatWithPattern(time: Long, pattern: String): String {
        if (time <= 0) {
            return ""
        }
        // The pattern replaces the locale's default date-time pattern, and the zone is the device
        // default.
        val format = DateFormat.getDateTimeInstance() as SimpleDateFormat
        format.applyPattern(pattern)
        format.timeZone = TimeZone.getDefault()
        return format.format(time)
    }

    /**
     * 格式化相对时间
     * @param time 以毫秒为单位
     * 时间在1分钟内：显示刚刚
     * 时间在1小时内：显示多少分钟前
     * 时间在24小时内：显示xx小时前
     * 时间在10天内：显示xx天前
     * 时间超过10天：显示实际时间
     */
    fun formatRelativeTime(time: Long): String {

        // A zero or negative time gives an empty string. A future time gives a negative diff and
        // so shows just_now.
        if (time <= 0) {
            return ""
        }

        val now = System.currentTimeMillis()
        val diff = now - time

        val context = ContextHolder.context
        when {
            diff < 60 * 1000 -> return context.getString(R.string.just_now)
            diff < 60 * 60 * 1000 -> return String.format(
                context.getString(R.string.minutes_ago),
                diff / (60 * 1000)
            )
            diff < 24 * 60 * 60 * 1000 -> return String.format(
                context.getString(R.string.hours_ago),
                diff / (60 * 60 * 1000)
            )
            // Counts use integer division, so 150 minutes shows as 2 hours. Exactly ten days still
            // uses days_ago. Older times go to formatDate(14, time), whose MODE_YEAR bit gives
            // MM/dd within the current year.
            diff <= 10 * 24 * 60 * 60 * 1000 -> return String.format(
                context.getString(R.string.days_ago),
                diff / (24 * 60 * 60 * 1000)
            )
            else -> return formatDate(14, time)
        }
    }
}
