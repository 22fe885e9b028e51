package io.belvinor.android.box.ui.weather

import android.content.Context
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WeatherWidgetData
import com.bradalor.birth.R
import io.belvinor.android.box.widget.weather.BaseWeatherWidget
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.shownTexts

/**
 * The cat-weather setting page, opened from a weather widget's tap, shows its setting: the widget's
 * name, the unit choice (Celsius / Fahrenheit) and the style previews.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherPageTest {

    @Test
    fun pageShowsTheWeatherSetting() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val id = WidgetRepository.getInstance().db.weatherWidgetDao()
            .insert(WeatherWidgetData(type = "weather", family = "middle", pattern = "live")).toInt()
        val intent = Intent(context, WeatherActivity::class.java)
            .putExtra("id", id).putExtra("widget_data", BaseWeatherWidget.defaultWeatherExplore)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()

        var shown = emptyList<String>()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown = shownTexts(activity.window.decorView)
            if (shown.contains(context.getString(R.string.weather_unit))) break
            Thread.sleep(100)
        }
        assertTrue(shown.toString(), shown.contains(context.getString(R.string.cat_weather)))
        assertTrue(shown.toString(), shown.contains("\u2103") && shown.contains("\u2109"))
    }
}
