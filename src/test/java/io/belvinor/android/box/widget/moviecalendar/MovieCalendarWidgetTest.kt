package io.belvinor.android.box.widget.moviecalendar

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import java.net.URL
import java.util.Calendar

/**
 * The movie calendar widget fetches the day's film from the backend stand-in and shows its title with the day of month.
 */
@RunWith(RobolectricTestRunner::class)
class MovieCalendarWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))
    private var savedHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var savedConfig: ViewMatrixTransformer
    private var widgetId = -1

    @Before
    fun agree() {
        savedHandler = acceptAgreement(app)
        BackendServer.start()
        savedConfig = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
    }

    @After
    fun reset() {
        if (widgetId != -1) WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        AppSettings.put("key_widget_movie_calendar_request_date", "")
        ApiClient.defaultClient.clientConfig = savedConfig
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
    }

    @Test
    fun widgetShowsTheFilmOfTheDay() {
        val now = Calendar.getInstance()
        val film = JSONObject(URL("${BackendServer.url}/v1/movieCalendar/get?month=${now[Calendar.MONTH] + 1}&day=${now[Calendar.DAY_OF_MONTH]}").readText())
        AppSettings.put("key_widget_movie_calendar_request_date", "")
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("movie-calendar", "medium")?.context === app) break
            Thread.sleep(100)
        }
        widgetId = manager.createWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2)
        WidgetRepository.getInstance().db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "movie-calendar"; title = "medium"; sizeLevel = 0
        })
        app.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(app, Common4x2WidgetProvider::class.java))

        var title: String? = null
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idle()
            title = manager.getViewFor(widgetId)?.findViewById<TextView>(R.id.tvTitle)?.text?.toString()
            if (title == film.getString("title")) break
            Thread.sleep(100)
        }
        assertEquals(film.getString("title"), title)
        assertEquals(now[Calendar.DAY_OF_MONTH].toString(), manager.getViewFor(widgetId).findViewById<TextView>(R.id.tvDayOfMonth).text.toString())
    }
}
