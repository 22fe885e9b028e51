package io.belvinor.android.box.widget.trend

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.data.repository.WidgetRepository
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.widget.data.TrendWidgetDbData
import app.widget.data.WidgetFormState
import app.widget4.AppSettings
import app.widget5.WidgetRegistry
import com.bradalor.birth.R
import io.belvinor.android.box.widget.common.Common4x2WidgetProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.awaitDrawn
import start.awaitWidgetDraws
import org.json.JSONObject
import java.net.URL

/**
 * The daily-hot trend widget fetches its source's list from the trend service (the backend stand-in)
 * and shows its first headlines in the list's order, numbered, each with the label the list gives it.
 */
@RunWith(RobolectricTestRunner::class)
class TrendWidgetTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val manager = shadowOf(AppWidgetManager.getInstance(app))
    private var savedHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var savedConfig: ViewMatrixTransformer
    private var widgetId = -1

    @Before
    fun agree() {
        savedHandler = acceptAgreement(app)
        BackendServer.start()
        // The client is set up once per process, so it is pointed at the stand-in here and put back after.
        savedConfig = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
    }

    @After
    fun reset() {
        awaitWidgetDraws()
        if (widgetId != -1) WidgetRepository.getInstance().db.desktopWidgetDao().deleteByAppWidgetId(widgetId)
        AppSettings.putSetting("key_widget_trend_data_weibo", "")
        AppSettings.putSetting("key_last_trend_request_time_weibo", 0L)
        ApiClient.defaultClient.clientConfig = savedConfig
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
    }

    @Test
    fun widgetShowsTheListInItsOrderWithItsLabels() {
        // The source's list as the trend service answers it (the stand-in's weibo board).
        val list = JSONObject(URL("${BackendServer.url}/weibo").readText()).getJSONArray("data")
        val headline = { i: Int -> "${i + 1}. " + list.getJSONObject(i).getString("title") }
        val dao = WidgetRepository.getInstance().db.trendWidgetDao()
        val row = TrendWidgetDbData(76, "light", "weibo")
        dao.delete(row)
        dao.insert(row)
        for (i in 0 until 100) {
            if (WidgetRegistry.findWidget("trend", "medium")?.context === app) break
            Thread.sleep(100)
        }
        widgetId = manager.createWidget(Common4x2WidgetProvider::class.java, R.layout.app_widget_common_4x2)
        WidgetRepository.getInstance().db.desktopWidgetDao().insert(WidgetFormState().apply {
            layoutColumn = widgetId; type = "trend"; title = "medium"; sizeLevel = 76
        })
        app.sendBroadcast(Intent("io.belvinor.android.box.widget.RENDER").setClass(app, Common4x2WidgetProvider::class.java))

        // The fetch redraws the widget when the list arrives.
        awaitDrawn("the trend list", Common4x2WidgetProvider::class.java) {
            manager.getViewFor(widgetId)?.findViewById<TextView>(R.id.tvTrend0)?.text?.toString()?.takeIf { it == headline(0) }
        }
        val view = manager.getViewFor(widgetId)
        val rows = listOf(R.id.tvTrend0 to R.id.tvTrendLabel0, R.id.tvTrend1 to R.id.tvTrendLabel1, R.id.tvTrend2 to R.id.tvTrendLabel2)
        rows.forEachIndexed { i, (title, label) ->
            assertEquals(headline(i), view.findViewById<TextView>(title).text.toString())
            val given = list.getJSONObject(i).optString("label_name")
            if (given.isNotEmpty() && given != "null") assertEquals(given, view.findViewById<TextView>(label).text.toString())
        }
    }
}
