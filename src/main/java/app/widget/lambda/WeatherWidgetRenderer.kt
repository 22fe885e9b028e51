/*
 * Renders weather data into offscreen Bitmaps for a widget. Each build method inflates a layout
 * binding and applies the light or dark WeatherThemeProvider. It then fills text and icons from a
 * CatWeatherEntry, and finally measures, lays out and draws the root view into a new Bitmap. The
 * companion's renderForecastBitmap and renderSingleBitmap are entry points that fix the size at
 * 329×155 dp. Before any icon is chosen, updateWeatherIconState rolls the passed WeatherWidgetData
 * forward once per calendar day, so the code knows yesterday's weather code and how many days in a
 * row it has held. That streak, 0 to 3, is the last index into weatherIconResList, which is
 * indexed by weather code, subtype and streak, so repeated weather can show a different
 * illustration on consecutive days.
 */
package app.widget.lambda

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

import app.bootstrap.ContextHolder
import app.errors.failure
import app.errors.getIconResForCode
import com.blankj.utilcode.util.TimeUtils
import app.bundle.BaseHelper
import app.widget4.AppUtils
import app.widget.data.WeatherWidgetData

import app.util.Helpers
import com.bradalor.birth.R
import com.bradalor.birth.databinding.LayoutCatWeatherForecastBinding
import com.bradalor.birth.databinding.LayoutCatWeatherSingleBinding

import io.belvinor.android.box.data.CatWeatherEntry

import java.util.Calendar

import kotlin.math.min

// ============================================================================
// 天气 Widget 渲染器
// ============================================================================

class WeatherWidgetRenderer(val context: Context) {

    /**
     * The build methods pick lightTheme when isDay is true and darkTheme otherwise, and read only
     * its backgroundRes drawable and textColor.
     */
    val lightTheme = WeatherThemeProvider(this, 1)
    val darkTheme = WeatherThemeProvider(this, 0)

    /**
     * Built with the same constructor arguments as lightTheme and darkTheme; the build methods
     * below read only lightTheme and darkTheme.
     */
    val primaryStyle = WeatherThemeProvider(this, 1)
    val secondaryStyle = WeatherThemeProvider(this, 0)

    // 图标资源数组：[天气代码][子类型][连续天数]
    val weatherIconResList: Array<Array<IntArray>> = arrayOf(
        arrayOf(intArrayOf(R.drawable.ill_weather_0_0_0, R.drawable.ill_weather_0_0_1, R.drawable.ill_weather_0_0_2, R.drawable.ill_weather_0_0_3)),
        arrayOf(intArrayOf(R.drawable.ill_weather_1_0_0, R.drawable.ill_weather_1_0_1, R.drawable.ill_weather_1_0_2, R.drawable.ill_weather_1_0_3)),
        arrayOf(intArrayOf(R.drawable.ill_weather_2_0_0, R.drawable.ill_weather_2_0_0, R.drawable.ill_weather_2_0_0, R.drawable.ill_weather_2_0_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_3_0_0, R.drawable.ill_weather_3_0_0, R.drawable.ill_weather_3_0_0, R.drawable.ill_weather_3_0_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_4_0_0, R.drawable.ill_weather_4_0_0, R.drawable.ill_weather_4_0_0, R.drawable.ill_weather_4_0_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_5_0_0, R.drawable.ill_weather_5_0_0, R.drawable.ill_weather_5_0_0, R.drawable.ill_weather_5_0_0), intArrayOf(R.drawable.ill_weather_5_1_0, R.drawable.ill_weather_5_1_0, R.drawable.ill_weather_5_1_0, R.drawable.ill_weather_5_1_0), intArrayOf(R.drawable.ill_weather_5_2_0, R.drawable.ill_weather_5_2_0, R.drawable.ill_weather_5_2_0, R.drawable.ill_weather_5_2_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_6_0_0, R.drawable.ill_weather_6_0_1, R.drawable.ill_weather_6_0_2, R.drawable.ill_weather_6_0_3), intArrayOf(R.drawable.ill_weather_6_1_0, R.drawable.ill_weather_6_1_0, R.drawable.ill_weather_6_1_0, R.drawable.ill_weather_6_1_0), intArrayOf(R.drawable.ill_weather_6_2_0, R.drawable.ill_weather_6_2_0, R.drawable.ill_weather_6_2_0, R.drawable.ill_weather_6_2_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_7_0_0, R.drawable.ill_weather_7_0_0, R.drawable.ill_weather_7_0_0, R.drawable.ill_weather_7_0_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_8_0_0, R.drawable.ill_weather_8_0_0, R.drawable.ill_weather_8_0_0, R.drawable.ill_weather_8_0_0)),
        arrayOf(intArrayOf(R.drawable.ill_weather_9_0_0, R.drawable.ill_weather_9_0_0, R.drawable.ill_weather_9_0_0, R.drawable.ill_weather_9_0_0))
    )

    /**
     * The helpers here take the renderer as an explicit argument, so they can be called without an
     * instance receiver.
     */
    companion object {
        // 温度单位转换
        fun convertTemperature(temp: String, isCelsius: Boolean): String {
            // Celsius strings pass through unchanged. Otherwise the string must parse as an
            // integer (toInt throws if not), and the result is truncated toward zero: "25" gives
            // 25*1.8+32 = 77.0, so "77"; "-3" gives 26.6, so "26".
            return if (isCelsius) temp else (temp.toInt() * 1.8 + 32).toInt().toString()
        }

        // 格式化日期
        fun formatDateWithWeekday(dateString: String): String {
            // Starts at the current time, so if parsing fails the fallback is today's date rather
            // than an exception.
            val c = Calendar.getInstance()
            try {
                c.setTime(AppUtils.dateFormat.parse(dateString))
            } catch (e: Throwable) {
                // Only reports the error; execution continues and formats the unchanged current
                // date.
                failure(e)
            }
            // Matches against Calendar constants, where Sunday is 1, so the result does not depend
            // on the week numbering used by getWeekdayName.
            val weekDay = when (c.get(Calendar.DAY_OF_WEEK)) {
                Calendar.MONDAY -> "星期一"
                Calendar.TUESDAY -> "星期二"
                Calendar.WEDNESDAY -> "星期三"
                Calendar.THURSDAY -> "星期四"
                Calendar.FRIDAY -> "星期五"
                Calendar.SATURDAY -> "星期六"
                Calendar.SUNDAY -> "星期日"
                else -> "未知"
            }
            // Calendar.MONTH is zero-based, so January becomes 1. A parsed date of Monday 4 March
            // yields "3月4日 星期一".
            val month = c.get(Calendar.MONTH) + 1
            val date = c.get(Calendar.DATE)
            return "${month}月${date}日 ${weekDay}"
        }

        // 天气图标遍历状态
        fun updateWeatherIconState(data: WeatherWidgetData, x: Int) {
            // Runs at most once per calendar day. Later calls on the same day leave data
            // untouched, so rendering several times a day does not inflate the streak.
            if (TimeUtils.isToday(data.updateTimeInMillis).not()) {
                data.updateTimeInMillis = System.currentTimeMillis()
                data.yesterdayWeatherCode = data.todayWeatherCode
                data.yesterdayWeatherDay = data.todayWeatherDay
                data.todayWeatherCode = x
                // todayWeatherDay still holds the old day's streak, which was just copied to
                // yesterdayWeatherDay. A same code therefore extends yesterday's streak: streak 2
                // with code 1 again gives 3, and another day with code 1 stays at min(4, 3) = 3.
                if (x == data.yesterdayWeatherCode) {
                    data.todayWeatherDay = min(data.todayWeatherDay + 1, 3)
                } else {
                    data.todayWeatherDay = 0
                }
            }
        }

        // 温度范围格式化
        fun formatTemperatureRangeChecked(renderer: WeatherWidgetRenderer, isCelsius: Boolean, unit: String, max: String, min: String): String {
            // Converts both bounds and appends one unit: with isCelsius false, "30" and "20" with
            // "℉" give "86/68℉".
            return "${convertTemperature(max, isCelsius)}/${convertTemperature(min, isCelsius)}$unit"
        }

        // 温度范围格式化
        fun formatTemperatureRange(renderer: WeatherWidgetRenderer, isCelsius: Boolean, unit: String, max: String, min: String): String {
            // Produces the same string as formatTemperatureRangeChecked for the same arguments.
            return "${convertTemperature(max, isCelsius)}/${convertTemperature(min, isCelsius)}$unit"
        }

        // flag becomes isDay. The 329×155 dp size is converted to pixels with
        // ContextHolder.context rather than renderer.context. A full ARGB_8888 bitmap is always
        // requested.
        fun renderForecastBitmap(renderer: WeatherWidgetRenderer,
                                gd: CatWeatherEntry,
                                data: WeatherWidgetData,
                                celsius: Boolean,
                                flag: Boolean): Bitmap {
            return renderer.buildForecastBitmap(gd,
                data,
                celsius,
                flag,
                BaseHelper.dipIntToPx(ContextHolder.context, 329),
                BaseHelper.dipIntToPx(ContextHolder.context, 155),
                false)
        }

        // Same sizing and flags as renderForecastBitmap, but draws the single-day layout.
        fun renderSingleBitmap(renderer: WeatherWidgetRenderer,
                                 gd: CatWeatherEntry,
                                 data: WeatherWidgetData,
                                 celsius: Boolean,
                                 flag: Boolean): Bitmap {
            return renderer.buildSingleBitmap(gd,
                data,
                celsius,
                flag,
                BaseHelper.dipIntToPx(ContextHolder.context, 329),
                BaseHelper.dipIntToPx(ContextHolder.context, 155),
                false)
        }
    }

    fun buildForecastBitmap(gd: CatWeatherEntry,
                                    data: WeatherWidgetData,
                                    celsius: Boolean,
                                    isDay: Boolean, width: Int, height: Int,
                                    isLowMemory: Boolean = false): Bitmap {
        // The FrameLayout is only passed to inflate as a parent so it can create layout params for
        // the root. attachToRoot is false, so the view is never added to it.
        val parent = FrameLayout(context)
        val binding = LayoutCatWeatherForecastBinding.inflate(
            LayoutInflater.from(context), parent, false)

        // 选择主题
        val theme = if (isDay) lightTheme else darkTheme

        binding.root.apply {
            // backgroundRes is the theme's shape drawable (shape_*_weather_bg), not a colour.
            background = ContextCompat.getDrawable(this@WeatherWidgetRenderer.context, theme.backgroundRes)
        }
        // 应用颜色
        binding.tvWeaterAndTemperature.setTextColor(theme.textColor)
        binding.tvDate.setTextColor(theme.textColor)
        binding.tvTemperature.setTextColor(theme.textColor)
        binding.tvDay1.setTextColor(theme.textColor)
        binding.tvDay2.setTextColor(theme.textColor)
        binding.tvDay3.setTextColor(theme.textColor)
        binding.tvDay4.setTextColor(theme.textColor)
        binding.tvCity.setTextColor(theme.textColor)

        // 实况温度
        val currentTemperature = gd.live?.temperature?.let { convertTemperature(it, celsius) }
        binding.tvTemperature.text = "$currentTemperature°"
        binding.tvCity.text = gd.city

        // -1 stands in when today's forecast has no code. It is fed to the daily roll so
        // yesterdayWeatherCode and the streak can be read right after.
        val day0WeatherCode = gd.forecasts?.get(0)?.weatherCode?.get(0) ?: -1
        updateWeatherIconState(data, day0WeatherCode)
        // Local copies let the streak run across the four forecast days without writing back to
        // data.
        var yesterdayWeatherCode = data.yesterdayWeatherCode
        var yesterdayWeatherDay = data.yesterdayWeatherDay
        val weatherIconResArray = weatherIconResList

        // getWeekdayName maps week "1".."7" to Monday..Sunday and anything else, including null,
        // to an empty string.
        gd.forecasts?.get(0)?.let { day ->
            binding.tvDay1.text = getWeekdayName(day.week)
            val weaterAndTemperature = day.weather + " " + convertTemperature(day.maxtemp, celsius) + "/" + convertTemperature(day.mintemp, celsius) + (if (celsius) "℃" else "℉")
            binding.tvWeaterAndTemperature.text = weaterAndTemperature
            binding.tvDate.text = formatDateWithWeekday(day.date)
            // Each day compares its code with the previous day's code. The same code extends the
            // streak, capped at 3, and a new code resets it to 0. Example: with a stored yesterday
            // of code 6 and streak 1, forecasts 6, 6, 0, 0 give streaks 2, 3, 0, 1.
            if (yesterdayWeatherCode == day.weatherCode[0]) {
                yesterdayWeatherDay = min(yesterdayWeatherDay + 1, 3)
            } else {
                yesterdayWeatherCode = day.weatherCode[0]
                yesterdayWeatherDay = 0
            }
            // weatherCode[0] must be 0–9. weatherCode[1] must be 0, except for codes 5 and 6,
            // which also accept 1 and 2. Any other value makes the array indexing throw.
            binding.ivDay1.setImageResource(weatherIconResArray[day.weatherCode[0]][day.weatherCode[1]][yesterdayWeatherDay])
        }

        // Continues from day 1's code and streak, so the four icons form one consecutive run.
        gd.forecasts?.get(1)?.let { day ->
            binding.tvDay2.text = getWeekdayName(day.week)
            if (yesterdayWeatherCode == day.weatherCode[0]) {
                yesterdayWeatherDay = min(yesterdayWeatherDay + 1, 3)
            } else {
                yesterdayWeatherCode = day.weatherCode[0]
                yesterdayWeatherDay = 0
            }
            binding.ivDay2.setImageResource(weatherIconResArray[day.weatherCode[0]][day.weatherCode[1]][yesterdayWeatherDay])
        }

        gd.forecasts?.get(2)?.let { day ->
            binding.tvDay3.text = getWeekdayName(day.week)
            if (yesterdayWeatherCode == day.weatherCode[0]) {
                yesterdayWeatherDay = min(yesterdayWeatherDay + 1, 3)
            } else {
                yesterdayWeatherCode = day.weatherCode[0]
                yesterdayWeatherDay = 0
            }
            binding.ivDay3.setImageResource(weatherIconResArray[day.weatherCode[0]][day.weatherCode[1]][yesterdayWeatherDay])
        }

        gd.forecasts?.get(3)?.let { day ->
            binding.tvDay4.text = getWeekdayName(day.week)
            if (yesterdayWeatherCode == day.weatherCode[0]) {
                yesterdayWeatherDay = min(yesterdayWeatherDay + 1, 3)
            } else {
                yesterdayWeatherCode = day.weatherCode[0]
                yesterdayWeatherDay = 0
            }
            binding.ivDay4.setImageResource(weatherIconResArray[day.weatherCode[0]][day.weatherCode[1]][yesterdayWeatherDay])
        }

        val roots = binding.root
        var bitmap: Bitmap

        // Fixes the width exactly. Helpers.measureWidth receives the height and the width spec,
        // and its result is used as the right edge when laying out.
        var spec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        spec = Helpers.measureWidth(height, View.MeasureSpec.EXACTLY, spec, roots)
        // The view is never attached to a window, so measure and layout must run here before width
        // and height are non-zero for createBitmap.
        roots.layout(0, 0, spec, roots.measuredHeight)

        // ARGB_4444 stores 2 bytes per pixel instead of 4, halving memory at the cost of colour
        // depth.
        bitmap = Bitmap.createBitmap(
            roots.width,
            roots.height,
            if (isLowMemory) Bitmap.Config.ARGB_4444 else Bitmap.Config.ARGB_8888
        )
        // Draws the laid-out hierarchy straight onto the bitmap's canvas; nothing is shown on
        // screen.
        roots.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Single-day variant. Today's illustration is chosen from weatherIconResList, while the three
     * smaller forecast icons come from getIconResForCode and are tinted.
     */
    fun buildSingleBitmap(gd: CatWeatherEntry,
                                  data: WeatherWidgetData,
                                  celsius: Boolean,
                                  isDay: Boolean,
                                  width: Int,
                                  height: Int,
                                  isLowMemory: Boolean = false): Bitmap {
        val parent = FrameLayout(context)
        val binding = LayoutCatWeatherSingleBinding.inflate(
            LayoutInflater.from(context), parent, false)

        // 选择主题
        val theme = if (isDay) lightTheme else darkTheme

        // 应用背景
        binding.root.apply {
            // backgroundRes is the theme's shape drawable (shape_*_weather_bg), not a colour.
            background = ContextCompat.getDrawable(this@WeatherWidgetRenderer.context, theme.backgroundRes)
        }

        // 默认Text颜色
        binding.tvTemperature.setTextColor(theme.textColor)
        binding.tvDate.setTextColor(theme.textColor)
        binding.tvWeatherAndTemperature.setTextColor(theme.textColor)
        binding.tvAirHumidity.setTextColor(theme.textColor)
        binding.tvCity.setTextColor(theme.textColor)
        binding.tvDay2.setTextColor(theme.textColor)
        binding.tvDay2Temperature.setTextColor(theme.textColor)
        // The small icons take the theme text colour as a tint so they match the surrounding
        // labels on either background.
        binding.ivDay2.imageTintList = ColorStateList.valueOf(theme.textColor)
        binding.tvDay3.setTextColor(theme.textColor)
        binding.tvDay3Temperature.setTextColor(theme.textColor)
        binding.ivDay3.imageTintList = ColorStateList.valueOf(theme.textColor)
        binding.tvDay4.setTextColor(theme.textColor)
        binding.tvDay4Temperature.setTextColor(theme.textColor)
        binding.ivDay4.imageTintList = ColorStateList.valueOf(theme.textColor)

        val unit = if (celsius) "℃" else "℉"
        val temperture = gd.live?.temperature?.let { convertTemperature(it, celsius) }
        binding.tvTemperature.text = "$temperture°"

        // Rolls the stored state exactly as buildForecastBitmap does, so both layouts see the same
        // yesterday values.
        val todayCode = gd.forecasts?.get(0)?.weatherCode?.get(0) ?: -1
        updateWeatherIconState(data, todayCode)
        gd.forecasts?.get(0)?.let { today ->
            binding.tvDate.text = formatDateWithWeekday(today.date)
            binding.tvWeatherAndTemperature.text =
                "${today.weather} ${formatTemperatureRangeChecked(this, celsius, unit, today.maxtemp, today.mintemp)}"
            // Computes today's streak locally without changing data. If yesterday was code 1 with
            // streak 2 and today is code 1, index 3 is used; a different code uses index 0.
            var y = data.yesterdayWeatherDay
            val day = 3
            if (data.yesterdayWeatherCode == today.weatherCode[0]) {
                y = min(y + 1, day)
                binding.ivWeather.setImageResource(weatherIconResList[today.weatherCode[0]][today.weatherCode[1]][y])
            } else {
                binding.ivWeather.setImageResource(weatherIconResList[today.weatherCode[0]][today.weatherCode[1]][0])
            }
        }

        val humidity = gd.live?.humidity
        // The humidity value is placed unconverted before the percent sign.
        binding.tvAirHumidity.text = "空气湿度 ${humidity}%"
        binding.tvCity.text = gd.city

        gd.forecasts?.get(1)?.let { day2 ->
            binding.tvDay2.text = getWeekdayName(day2.week)
            // Days 2–4 take their icon from hfWeatherCodeMap through getIconResForCode instead of
            // the streak table, so no streak applies to them.
            binding.ivDay2.setImageResource(getIconResForCode(day2.hfWeatherCodeMap))
            binding.tvDay2Temperature.text = formatTemperatureRangeChecked(this, celsius, unit, day2.maxtemp, day2.mintemp)
        }

        // 第三天
        gd.forecasts?.get(2)?.let { day3 ->
            binding.tvDay3.text = getWeekdayName(day3.week)
            binding.ivDay3.setImageResource(getIconResForCode(day3.hfWeatherCodeMap))
            binding.tvDay3Temperature.text = formatTemperatureRangeChecked(this, celsius, unit, day3.maxtemp, day3.mintemp)
        }

        // 第四天
        gd.forecasts?.get(3)?.let { day4 ->
            binding.tvDay4.text = getWeekdayName(day4.week)
            binding.ivDay4.setImageResource(getIconResForCode(day4.hfWeatherCodeMap))
            binding.tvDay4Temperature.text = formatTemperatureRangeChecked(this, celsius, unit, day4.maxtemp, day4.mintemp)
        }

        // 测量和创建Bitmap
        val rootView = binding.root
        // Same measure-then-layout sequence as the forecast layout; measured is used as the right
        // edge.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY)
        val measured = Helpers.measureWidth(height, View.MeasureSpec.EXACTLY, widthSpec, rootView)
        rootView.layout(0, 0, measured, rootView.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            rootView.width,
            rootView.height,
            if (isLowMemory) Bitmap.Config.ARGB_4444 else Bitmap.Config.ARGB_8888
        )

        // Like the forecast variant, the result is a fresh bitmap.
        rootView.draw(Canvas(bitmap))
        return bitmap
    }

    // 星期名称
    fun getWeekdayName(week: String?): String = when (week) {
        "1" -> context.getString(R.string.monday)
        "2" -> context.getString(R.string.tuesday)
        "3" -> context.getString(R.string.wednesday)
        "4" -> context.getString(R.string.thursday)
        "5" -> context.getString(R.string.friday)
        "6" -> context.getString(R.string.saturday)
        "7" -> context.getString(R.string.sunday)
        else -> ""
    }
}
