package io.belvinor.android.box.ui.weather

import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WeatherWidgetData
import io.belvinor.android.box.widget.weather.BaseWeatherWidget
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The cat-weather setting page opened for a stored weather widget selects that widget's pattern.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherActivityTest {

    @Test
    fun selectsTheStoredWidgetPattern() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val id = WidgetRepository.getInstance().db.weatherWidgetDao()
            .insert(WeatherWidgetData(type = "weather", family = "middle", pattern = "live")).toInt()

        // Opened with the explore item, as the explore list does (without one the page takes it from the
        // explore catalogue, which only the home screen loads).
        val intent = Intent(context, WeatherActivity::class.java).putExtra("id", id)
            .putExtra("widget_data", BaseWeatherWidget.defaultWeatherExplore)
        val activity = Robolectric.buildActivity(WeatherActivity::class.java, intent).setup().get()

        assertEquals("live", activity.viewModelLazy.value.selectedTab.value)
    }
}
