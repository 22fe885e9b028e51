/*
 * Fills a digital clock widget's RemoteViews with one image for each digit of the current hour,
 * minute, month and day, plus colon, slash and weekday images, all taken from one theme resource
 * set. bindDigits reads the theme from the widget's settings and picks the set. It then splits
 * each value into tens and units with splitTwoDigits. Each image goes through setDigitImage, which
 * tints it only when the appearance has a Common or Solid foreground colour.
 */
package app.digitalclock

import android.widget.RemoteViews
import app.widget.data.DigitalClockWidgetDbData
import app.widget4.AppUtils
import app.widget6.WidgetRenderData
import com.bradalor.birth.R
import io.belvinor.android.box.db.entity.WidgetForegroundAppearance
import java.util.Calendar

object ClockDigitsBinder {
    fun bindDigits(remoteViews: RemoteViews, data: WidgetRenderData) {
        // 提取颜色效果
        val colorFilter = when (val foreground = data.appearance?.foreground) {
            is WidgetForegroundAppearance.Common -> foreground.color
            is WidgetForegroundAppearance.Solid -> foreground.color
            else -> null
        }

        // 获取主题资源集
        val theme = (data.setting as DigitalClockWidgetDbData?)?.theme
        // Theme 1 selects the black set. Null, 0 and every other value fall back to the green set.
        val resourceSet = if (theme == null || theme == 0) {
            DigitalClockRes.greenSet
        } else if (theme == 1) {
            DigitalClockRes.blackSet
        } else DigitalClockRes.greenSet

        // 获取时间数据
        val calendar = Calendar.getInstance()
        // HOUR_OF_DAY is the 24-hour field, so 21:05 becomes digits 2,1 for the hour and 0,5 for
        // the minute.
        val (hourTens, hourUnits) = splitTwoDigits(calendar.get(Calendar.HOUR_OF_DAY))
        val (minuteTens, minuteUnits) = splitTwoDigits(calendar.get(Calendar.MINUTE))
        // Calendar.MONTH counts from zero, hence the +1. December is 11 and becomes 12, which is
        // shown as digits 1 and 2.
        val (monthTens, monthUnits) = splitTwoDigits(calendar.get(Calendar.MONTH) + 1)
        val (dayTens, dayUnits) = splitTwoDigits(calendar.get(Calendar.DAY_OF_MONTH))
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)

        // 设置数字并应用颜色
        setDigitImage(remoteViews, R.id.ivHourFirst, resourceSet.getResource(hourTens), colorFilter)
        setDigitImage(remoteViews, R.id.ivHourSecond, resourceSet.getResource(hourUnits),  colorFilter)
        setDigitImage(remoteViews, R.id.ivColon, resourceSet.colon, colorFilter)
        setDigitImage(remoteViews, R.id.ivMinuteFirst, resourceSet.getResource(minuteTens),  colorFilter)
        setDigitImage(remoteViews, R.id.ivMinuteSecond, resourceSet.getResource(minuteUnits), colorFilter)
        setDigitImage(remoteViews, R.id.ivMonthFirst, resourceSet.getResource(monthTens),  colorFilter)
        setDigitImage(remoteViews, R.id.ivMonthSecond, resourceSet.getResource(monthUnits),  colorFilter)
        setDigitImage(remoteViews, R.id.ivDateSlash, resourceSet.slash,  colorFilter)
        setDigitImage(remoteViews, R.id.ivDayFirst, resourceSet.getResource(dayTens), colorFilter)
        setDigitImage(remoteViews, R.id.ivDaySecond, resourceSet.getResource(dayUnits), colorFilter)

        // 设置星期
        val weekdayRes = when (dayOfWeek) {
            Calendar.SUNDAY -> resourceSet.sunday
            Calendar.MONDAY -> resourceSet.monday
            Calendar.TUESDAY -> resourceSet.tuesday
            Calendar.WEDNESDAY -> resourceSet.wednesday
            Calendar.THURSDAY -> resourceSet.thursday
            Calendar.FRIDAY -> resourceSet.friday
            Calendar.SATURDAY -> resourceSet.saturday
            else -> 0
        }
        setDigitImage(remoteViews, R.id.ivWeekday, weekdayRes, colorFilter)
    }


    /**
     * The image resource is set before the colour filter is applied. With a null colour, no filter
     * is added to the view.
     */
    fun setDigitImage(views: RemoteViews, viewId: Int, resId: Int, color: Int?) {
        views.setImageViewResource(viewId, resId)
        color?.let { AppUtils.setRemoteViewColorFilter(views, viewId, it) }
    }

    /**
     * Expects 0..99. For example, 23 gives (2, 3) and 7 gives (0, 7). Values of 100 or more would
     * give a tens part above 9, which has no single digit image.
     */
    fun splitTwoDigits(value: Int): Pair<Int, Int> {
        return if (value < 10) {
            0 to value
        } else {
            value / 10 to value % 10
        }
    }
}
