package io.belvinor.android.box.widget.weather

import android.content.Context
import android.view.View
import android.widget.RemoteViews
import app.bundle.BaseHelper
import app.widget.data.WeatherWidgetData
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider

/**
 * The common 4x2 cat weather widget. Both patterns are drawn by the cat weather helper into one
 * 329x155 dp bitmap.
 */
class CommonWeatherWidget(context: Context) : BaseWeatherWidget(
    context,
    Common4x2WidgetProvider::class,
    R.layout.app_widget_cat_weather,
) {

    override fun clickLayoutId(): Int = R.id.content

    override fun RemoteViews.layoutForecast(
        catWeatherEntry: CatWeatherEntry,
        weatherWidgetData: WeatherWidgetData,
        celsius: Boolean,
        primary: Boolean
    ) {
        setViewVisibility(R.id.defaultView, View.GONE)
        setImageViewBitmap(
            R.id.content,
            getCatWeatherHelper().buildForecastBitmap(
                catWeatherEntry, weatherWidgetData, celsius, primary,
                BaseHelper.dipIntToPx(context, 329), BaseHelper.dipIntToPx(context, 155)
            )
        )
    }

    override fun RemoteViews.layoutLive(
        catWeatherEntry: CatWeatherEntry,
        weatherWidgetData: WeatherWidgetData,
        celsius: Boolean,
        primary: Boolean
    ) {
        setViewVisibility(R.id.defaultView, View.GONE)
        setImageViewBitmap(
            R.id.content,
            getCatWeatherHelper().buildSingleBitmap(
                catWeatherEntry, weatherWidgetData, celsius, primary,
                BaseHelper.dipIntToPx(context, 329), BaseHelper.dipIntToPx(context, 155)
            )
        )
    }
}
