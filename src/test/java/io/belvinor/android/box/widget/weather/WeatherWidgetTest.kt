package io.belvinor.android.box.widget.weather

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageView
import androidx.test.core.app.ApplicationProvider
import app.data.repository.WidgetRepository
import app.widget.data.WeatherWidgetData
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget4.JsonUtils
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.data.CatWeatherEntry
import io.belvinor.android.box.data.CatWeatherForcast
import io.belvinor.android.box.data.CatWeatherLives
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.await
import start.awaitDrawn
import start.awaitWidgetDraws

/**
 * The cat weather widget, set up for the live pattern, with the weather of the user's location
 * fetched (stored as the widget's request keeps it): it hides its set-up view and draws the weather.
 */
@RunWith(RobolectricTestRunner::class)
class WeatherWidgetTest {

    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private val manager = shadowOf(AppWidgetManager.getInstance(ctx))
    private val db get() = WidgetRepository.getInstance().db
    private var widgetId = -1
    private var rowId = 0

    @After
    fun reset() {
        awaitWidgetDraws()
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        db.weatherWidgetDao().delete(WeatherWidgetData(id = rowId))
        AppSettings.putSetting("key_cat_weather_entry", "")
    }

    @Test
    fun widgetDrawsTheWeatherOfTheLocation() {
        val days = (1..4).map { CatWeatherForcast("2026-12-1$it", "$it", "晴", "12", "3", "", "", intArrayOf(0, 0), "100") }
        val hangzhou = CatWeatherEntry("浙江省", "杭州市", "330100", CatWeatherLives("晴", "9", "北", "3", "60", ""), days, "120.15,30.28")
        AppSettings.putSetting("key_cat_weather_entry", JsonUtils.toJson2(hangzhou))
        rowId = db.weatherWidgetDao().insert(WeatherWidgetData(type = "weather", family = "medium", pattern = "live")).toInt()
        // The app registers its widgets 2 s after start (MainApplication.setupWidgetsDelayed).
        await("the weather widget") { WidgetRegistry.findWidget("weather", "medium")?.takeIf { it.context === ctx } }
        widgetId = manager.createWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2)
        db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "weather"; title = "medium"; sizeLevel = rowId
        })
        ctx.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(ctx, Common4x2WidgetProvider::class.java))

        val weather = awaitDrawn("the weather image", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(widgetId).findViewById<ImageView>(R.id.content)?.drawable
        }
        assertNotNull(weather)
        assertEquals(View.GONE, manager.getViewFor(widgetId).findViewById<View>(R.id.defaultView).visibility)
    }
}
