/*
 * Builds one countdown row view per event. buildDisplayEvent first moves a past repeating event
 * forward to its next occurrence and returns a copy, leaving the stored data untouched.
 * createItemView then inflates the row layout and picks text colors from colorTheme. It writes the
 * name, the absolute day count as a large highlighted number followed by a small unit, and the
 * formatted date. The caller sets colorTheme and highlightColor before calling createItemView; a
 * nonzero highlightColor overrides the theme's highlight color.
 */
package countdown2

import android.content.Context
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.buildSpannedString
import androidx.core.text.inSpans
import androidx.viewbinding.ViewBindings
import app.birth.util.getContextColor
import app.errors.daysFromToday
import app.errors.isNegativeMode
import app.widget.data.CountDownEventDbData
import com.bradalor.birth.R
import dates.DateFormats
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.abs

class CountDownItemFactory(private val context: Context) {
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()) // 用于日期计算
    var colorTheme: Int = 0
    var highlightColor = 0

    // 构建展示用的新事件对象（不修改原始数据）
    fun buildDisplayEvent(event: CountDownEventDbData): CountDownEventDbData {
        // Only events for which isNegativeMode() is true get a new date; the else branch returns
        // an unchanged copy.
        return if (event.isNegativeMode()) {
            event.copy(eventDate = advanceRepeatDate(event.eventDate, event.repeatMode))
        } else {
            event.copy(eventDate = event.eventDate)
        }
    }

    // 根据重复模式计算下一次日期
    private fun advanceRepeatDate(eventDate: String, repeatMode: String): String {
        // Today at midnight is the reference point, so dates compare by whole day and an event
        // dated today counts as not in the future.
        val calendarNow = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val eventCalendar = Calendar.getInstance()
        // An unparsable date falls back to the current time of day, which is later than midnight,
        // so the difference is positive and the original string is returned unchanged.
        eventCalendar.time = runCatching { dateFormat.parse(eventDate) }.getOrNull() ?: eventCalendar.time
        // 比较时间戳，如果事件已过期或 ≤ 当前日期
        if (eventCalendar.timeInMillis - calendarNow.timeInMillis <= 0L) {
            // repeatMode is matched against localized resource strings; any other value leaves the
            // date as it is.
            when (repeatMode) {
                context.getString(R.string.repeat_every_week) -> {
                    // The do-while always adds at least one step, then keeps adding until the date
                    // is on or after today's midnight. For example, a weekly event 10 days ago
                    // goes +7 (still 3 days ago), then +14 (4 days ahead).
                    do {
                        eventCalendar.add(Calendar.WEEK_OF_YEAR, 1)
                    } while (calendarNow.timeInMillis > eventCalendar.timeInMillis)
                    // The recursive call re-parses the new date. If the loop stopped exactly on
                    // today, the difference is 0, so the date is pushed one more period; a future
                    // date is returned as is.
                    return advanceRepeatDate(dateFormat.format(eventCalendar.time), repeatMode)
                }
                context.getString(R.string.repeat_every_month) -> {
                    do {
                        // Calendar clamps the day of month when adding months, so a 31st can
                        // become a 30th or earlier, and later steps continue from the clamped day.
                        eventCalendar.add(Calendar.MONTH, 1)
                    } while (calendarNow.timeInMillis > eventCalendar.timeInMillis)
                    return advanceRepeatDate(dateFormat.format(eventCalendar.time), repeatMode)
                }
                context.getString(R.string.repeat_every_quarter) -> {
                    do {
                        eventCalendar.add(Calendar.MONTH, 3)
                    } while (calendarNow.timeInMillis > eventCalendar.timeInMillis)
                    return advanceRepeatDate(dateFormat.format(eventCalendar.time), repeatMode)
                }
                context.getString(R.string.repeat_every_year) -> {
                    do {
                        eventCalendar.add(Calendar.YEAR, 1)
                    } while (calendarNow.timeInMillis > eventCalendar.timeInMillis)
                    return advanceRepeatDate(dateFormat.format(eventCalendar.time), repeatMode)
                }
            }
        }
        return eventDate
    }


    // 根据事件创建单个事项视图
    fun createItemView(event: CountDownEventDbData): LinearLayout {
        val inflater = LayoutInflater.from(context)
        // The temporary FrameLayout gives inflate a parent for layout params while attachToRoot is
        // false. The row is then added to it, so the returned view already has a parent and must
        // be detached before it is added anywhere else.
        val parent: ViewGroup = FrameLayout(context)
        val view = inflater.inflate(R.layout.layout_single_count_down_day, parent, false)
        parent.addView(view)
        // The cast requires the root of layout_single_count_down_day to be a LinearLayout.
        val dayView = view as LinearLayout

        // 查找子视图，缺失时抛出异常
        val tvSingleEventDate = ViewBindings.findChildViewById<TextView>(view, R.id.tvSingleEventDate)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSingleEventDate)
            )
        val tvSingleEventDay = ViewBindings.findChildViewById<TextView>(view, R.id.tvSingleEventDay)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSingleEventDay)
            )
        val tvSingleEventName = ViewBindings.findChildViewById<TextView>(view, R.id.tvSingleEventName)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.tvSingleEventName)
            )

        // 设置颜色
        val daysColor: Int
        val smallDaysColor: Int
        val dateColor: Int
        val highColor: Int

        // Themes 1 and 2 color the name white. Any other value, including the default 0, uses
        // black.
        when (colorTheme){
            1 -> {
                daysColor = context.getContextColor(R.color.white)
                smallDaysColor = ContextCompat.getColor(context, R.color.color_bbbbbb)
                dateColor = ContextCompat.getColor(context, R.color.color_bbbbbb)
                highColor = ContextCompat.getColor(context, R.color.color_11A2FE)
            }
            2 -> {
                //固定色
                daysColor = context.getContextColor(R.color.white)
                smallDaysColor = ContextCompat.getColor(context, R.color.white)
                dateColor = ContextCompat.getColor(context, R.color.white)
                highColor = ContextCompat.getColor(context, R.color.color_FBF0D2)
            }
            else -> {
                daysColor = context.getContextColor(R.color.black)
                smallDaysColor = ContextCompat.getColor(context, R.color.color_bbbbbb)
                dateColor = ContextCompat.getColor(context, R.color.color_bbbbbb)
                highColor = ContextCompat.getColor(context, R.color.color_11A2FE)
            }
        }

        // 设置事项数据
        val diff = daysFromToday(event).toInt()
        // A negative day difference marks the event as past by appending text_past to the name.
        // The number itself is shown via abs, so -3 shows as 3.
        tvSingleEventName.text =
            event.eventName + (if (diff < 0) context.getString(R.string.text_past) else "")

        // The count is drawn at 40dp and the unit at 13dp, since AbsoluteSizeSpan is given dip =
        // true.
        tvSingleEventDay.text = buildSpannedString {
            inSpans(
                ForegroundColorSpan(if (highlightColor != 0) highlightColor else highColor),
                AbsoluteSizeSpan(40, true)
            ) {
                append(abs(diff).toString())
            }
            inSpans(
                ForegroundColorSpan(smallDaysColor),
                AbsoluteSizeSpan(13, true)
            ) {
                append("天")
            }
        }

        // 显示格式化后的日期，格式化失败时显示原始日期
        val eventDate = event.eventDate
        // Any exception while parsing with inputFormat or formatting yields null, and the raw
        // stored string is shown instead.
        val formattedDate = runCatching {
            val calendar = Calendar.getInstance()
            calendar.time = DateFormats.inputFormat.parse(eventDate)
            DateFormats.displayFormat.format(calendar.time)
        }.getOrNull()
        tvSingleEventDate.text = formattedDate ?: eventDate

        // 设置颜色
        tvSingleEventName.setTextColor(daysColor)
        tvSingleEventDate.setTextColor(dateColor)

        return dayView
    }

}
