/*
 * Fills the MIUI weather widget's RemoteViews in one of two layouts. The forecast layout shows
 * four days of icons, and the live layout shows current conditions plus three more days. Each
 * layout method shows its own container and hides the other, then applies the primary or secondary
 * style from the helper to the background and text. It writes temperature, city and day data, and
 * hides defaultView last. Both methods call WeatherWidgetRenderer.updateWeatherIconState with the
 * first forecast's main weather code before reading yesterdayWeatherCode and yesterdayWeatherDay
 * from weatherWidgetData. The icon table is indexed by the two weatherCode entries and then by a
 * variant from 0 to 3.
 */
package io.belvinor.android.box.widget.weather

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.errors.getIconResForCode
import app.widget.data.WeatherWidgetData
import app.widget.lambda.WeatherWidgetRenderer
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry

/**
 * Passes this widget's provider class and the MIUI layout to BaseWeatherWidget, which the
 * overridden methods below then fill.
 */
class MiuiWeatherWidget(context: Context) : BaseWeatherWidget(
    context,
    MiuiWeatherWidgetProvider::class,
    R.layout.app_widget_cat_weather_miui,
) {
    override fun isMiui(): Boolean = true

    /**
     * Clicks are bound to the same android.R.id.background view whose background resource both
     * layout methods replace.
     */
    override fun clickLayoutId(): Int = android.R.id.background

    override fun RemoteViews.layoutForecast(catWeatherEntry: CatWeatherEntry, weatherWidgetData: WeatherWidgetData, celsius: Boolean, primary: Boolean) {
        setViewVisibility(R.id.layForecast, View.VISIBLE)
        setViewVisibility(R.id.layLive, View.GONE)
        val helper = getCatWeatherHelper()
        val icons = helper.weatherIconResList
        // primary chooses between the helper's two styles; the chosen style supplies both the
        // background resource and every text colour set below.
        val tint = if (primary) helper.primaryStyle else helper.secondaryStyle
        AppUtils.setRemoteViewBackgroundResource(this, android.R.id.background, tint.backgroundRes)

        // 设置小组件文字颜色
        setTextColor(R.id.tvWeaterAndTemperature, tint.textColor)
        setTextColor(R.id.tvDate, tint.textColor)
        setTextColor(R.id.tvTemperature, tint.textColor)
        setTextColor(R.id.tvDay1, tint.textColor)
        setTextColor(R.id.tvDay2, tint.textColor)
        setTextColor(R.id.tvDay3, tint.textColor)
        setTextColor(R.id.tvDay4, tint.textColor)
        setTextColor(R.id.tvCity, tint.textColor)
        setTextColor(R.id.tvTemperatureUnit, tint.textColor)

        // current temperature
        val temperature = catWeatherEntry.live?.temperature
        // The converted value respects the celsius flag, so the number matches the unit text shown
        // beside it.
        val temperatureText = temperature?.takeIf { catWeatherEntry.live != null }?.let {
            WeatherWidgetRenderer.convertTemperature(it, celsius)
        }
        setTextViewText(R.id.tvTemperature, temperatureText.toString())

        // city
        setTextViewText(R.id.tvCity, catWeatherEntry.city)

        val forecast0 = catWeatherEntry.forecasts?.get(0)
        // When there is no first forecast or it has no weatherCode, -1 is passed, so the icon
        // state is updated with a code that no real forecast entry carries.
        val index0 = forecast0?.weatherCode?.get(0) ?: -1
        WeatherWidgetRenderer.updateWeatherIconState(weatherWidgetData, index0)
        // The icon variant steps up (at most to 3) while consecutive days keep
        // the same weather code, and starts over at 0 when the code changes.
        var yesterdayIndex = weatherWidgetData.yesterdayWeatherCode
        var yesterdayState = weatherWidgetData.yesterdayWeatherDay
        forecast0?.let {
            setTextViewText(R.id.tvDay1, helper.getWeekdayName(it.week))
            setTextViewText(
                R.id.tvWeaterAndTemperature,
                "${it.weather} ${
                    WeatherWidgetRenderer.convertTemperature(
                        it.maxtemp,
                        celsius
                    )
                }/${WeatherWidgetRenderer.convertTemperature(it.mintemp, celsius)}${
                    if (celsius) {
                        "℃"
                    } else {
                        "℉"
                    }
                }"
            )

            setTextViewText(R.id.tvDate, WeatherWidgetRenderer.formatDateWithWeekday(it.date))

            // Example: the stored code is 5 with day 1, and the codes for day 1 to day 4 are 5, 5,
            // 5, 7. Day 1 gets variant 2, day 2 gets 3, and day 3 stays at 3 because of the cap.
            // Day 4 differs, so it gets 0. weatherCode must be non-null here, or !! throws.
            if (yesterdayIndex == it.weatherCode!![0]) {
                yesterdayState = (yesterdayState + 1).coerceAtMost(3)
            } else {
                yesterdayIndex = it.weatherCode!![0]
                yesterdayState = 0
            }

            // The table lookup needs weatherCode[0] and weatherCode[1] to be valid indexes into
            // icons, and a variant of at most 3, which the cap above keeps.
            setImageViewResource(
                R.id.ivDay1,
                icons[it.weatherCode!![0]][it.weatherCode!![1]][yesterdayState]
            )
        }
        // Each later day repeats the same compare-and-advance step, continuing from the values
        // left by the previous day.
        catWeatherEntry.forecasts?.get(1)?.let {
            setTextViewText(R.id.tvDay2, helper.getWeekdayName(it.week))
            if (yesterdayIndex == it.weatherCode!![0]) {
                yesterdayState = (yesterdayState + 1).coerceAtMost(3)
            } else {
                yesterdayIndex = it.weatherCode!![0]
                yesterdayState = 0
            }

            setImageViewResource(
                R.id.ivDay2,
                icons[it.weatherCode!![0]][it.weatherCode!![1]][yesterdayState]
            )
        }
        catWeatherEntry.forecasts?.get(2)?.let {
            setTextViewText(R.id.tvDay3, helper.getWeekdayName(it.week))

            if (yesterdayIndex == it.weatherCode!![0]) {
                yesterdayState = (yesterdayState + 1).coerceAtMost(3)
            } else {
                yesterdayIndex = it.weatherCode!![0]
                yesterdayState = 0
            }

            setImageViewResource(
                R.id.ivDay3,
                icons[it.weatherCode!![0]][it.weatherCode!![1]][yesterdayState]
            )
        }

        catWeatherEntry.forecasts?.get(3)?.let {
            setTextViewText(R.id.tvDay4, helper.getWeekdayName(it.week))
            // The fourth day computes its variant into a local without updating the trackers,
            // since no later step reads them.
            val min = if (yesterdayIndex == it.weatherCode!![0]) {
                (yesterdayState + 1).coerceAtMost(3)
            } else {
                0
            }

            setImageViewResource(
                R.id.ivDay4,
                icons[it.weatherCode!![0]][it.weatherCode!![1]][min]
            )
        }
        // defaultView is hidden only after all forecast views are filled.
        setViewVisibility(R.id.defaultView, View.GONE)
    }

    override fun RemoteViews.layoutLive(catWeatherEntry: CatWeatherEntry, weatherWidgetData: WeatherWidgetData, celsius: Boolean, primary: Boolean) {
        setViewVisibility(R.id.layLive, View.VISIBLE)
        setViewVisibility(R.id.layForecast, View.GONE)
        val helper = getCatWeatherHelper()
        val icons = helper.weatherIconResList
        val tint = if (primary) helper.primaryStyle else helper.secondaryStyle
        AppUtils.setRemoteViewBackgroundResource(this, android.R.id.background, tint.backgroundRes)

        // 设置实况布局的文字颜色
        setTextColor(R.id.tvTemperatureLive, tint.textColor)
        setTextColor(R.id.tvDateLive, tint.textColor)
        setTextColor(R.id.tvWeatherAndTemperatureLive, tint.textColor)
        setTextColor(R.id.tvAirHumidityLive, tint.textColor)
        setTextColor(R.id.tvCityLive, tint.textColor)
        setTextColor(R.id.tvTemperatureLiveUnit, tint.textColor)

        setTextColor(R.id.tvDay2Live, tint.textColor)
        setTextColor(R.id.tvDay2Temperature, tint.textColor)
        AppUtils.setRemoteViewColorFilter(this, R.id.ivDay2Live, tint.textColor)
        setTextColor(R.id.tvDay3Live, tint.textColor)
        setTextColor(R.id.tvDay3Temperature, tint.textColor)
        AppUtils.setRemoteViewColorFilter(this, R.id.ivDay3Live, tint.textColor)
        setTextColor(R.id.tvDay4Live, tint.textColor)
        setTextColor(R.id.tvDay4Temperature, tint.textColor)
        AppUtils.setRemoteViewColorFilter(this, R.id.ivDay4Live, tint.textColor)
        // The unit symbol is chosen once here and passed to every formatTemperatureRange call in
        // this layout.
        val he = if (celsius) "℃" else "℉"

        // current temperature
        val temperature = catWeatherEntry.live?.temperature
        val temperatureText = temperature?.takeIf { catWeatherEntry.live != null }?.let {
            WeatherWidgetRenderer.convertTemperature(it, celsius)
        }
        setTextViewText(R.id.tvTemperatureLive, temperatureText.toString())

        val first = catWeatherEntry.forecasts?.get(0)
        val fromIndex = first?.weatherCode?.get(0) ?: -1
        // As in the forecast layout, this updates the stored icon state before the yesterday
        // values are read below.
        WeatherWidgetRenderer.updateWeatherIconState(weatherWidgetData, fromIndex)
        first?.let {
            setTextViewText(
                R.id.tvDateLive,
                WeatherWidgetRenderer.formatDateWithWeekday(it.date)
            )

            setTextViewText(
                R.id.tvWeatherAndTemperatureLive,
                "${it.weather} ${WeatherWidgetRenderer.formatTemperatureRange(helper, celsius, he, it.maxtemp, it.mintemp)}"
            )
            // Unlike the forecast layout, only the first day uses a variant here. It is compared
            // once against the stored code: the variant is the stored day plus one, capped at 3,
            // on a match, and 0 otherwise.
            val yesterdayFal = weatherWidgetData.yesterdayWeatherCode
            val yesterdayDay = weatherWidgetData.yesterdayWeatherDay
            if (yesterdayFal == it.weatherCode!![0]) {
                val min = (yesterdayDay + 1).coerceAtMost(3)
                setImageViewResource(
                    R.id.ivWeather,
                    icons[it.weatherCode!![0]][it.weatherCode!![1]][min]
                )
            } else {
                setImageViewResource(
                    R.id.ivWeather,
                    icons[it.weatherCode!![0]][it.weatherCode!![1]][0])
                }
        }

        // Live humidity
        val humidity = "空气湿度 ${catWeatherEntry.live?.humidity}%"
        // The humidity value comes from live, not from a forecast entry.
        setTextViewText(R.id.tvAirHumidityLive, humidity)

        // city
        setTextViewText(R.id.tvCityLive, catWeatherEntry.city)

        // Day 2
        catWeatherEntry.forecasts?.get(1)?.let {
            setTextViewText(R.id.tvDay2Live, helper.getWeekdayName(it.week))

            // The later days in the live layout take their icon from getIconResForCode on
            // hfWeatherCodeMap instead of the variant table. Their ImageViews are tinted with the
            // text colour above.
            setImageViewResource(R.id.ivDay2Live, getIconResForCode(it.hfWeatherCodeMap))

            setTextViewText(
                R.id.tvDay2Temperature,
                WeatherWidgetRenderer.formatTemperatureRange(
                    helper,
                    celsius,
                    he,
                    it.maxtemp,
                    it.mintemp
                )
            )
        }
        // Day 3
        catWeatherEntry.forecasts?.get(2)?.let {
            setTextViewText(R.id.tvDay3Live, helper.getWeekdayName(it.week))

            setImageViewResource(R.id.ivDay3Live, getIconResForCode(it.hfWeatherCodeMap))

            setTextViewText(
                R.id.tvDay3Temperature,
                WeatherWidgetRenderer.formatTemperatureRange(
                    helper,
                    celsius,
                    he,
                    it.maxtemp,
                    it.mintemp
                )
            )
        }
        // Day 4
        catWeatherEntry.forecasts?.get(3)?.let {
            setTextViewText(R.id.tvDay4Live, helper.getWeekdayName(it.week))

            setImageViewResource(R.id.ivDay4Live, getIconResForCode(it.hfWeatherCodeMap))

            setTextViewText(
                R.id.tvDay4Temperature,
                WeatherWidgetRenderer.formatTemperatureRange(
                    helper,
                    celsius,
                    he,
                    it.maxtemp,
                    it.mintemp
                )
            )
        }
        // As in the forecast layout, the default view is hidden once the live views are filled.
        setViewVisibility(R.id.defaultView, View.GONE)

    }
}
