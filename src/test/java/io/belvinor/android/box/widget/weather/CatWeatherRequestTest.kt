package io.belvinor.android.box.widget.weather

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.headers.HttpClients
import app.network.ViewMatrixTransformer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await
import org.json.JSONObject
import java.net.URL
import java.net.URLEncoder

/**
 * The cat weather widget asks the backend for the weather at its location ("lng,lat"; without a location fix, the
 * app's default place) and keeps the answer it gets for that place: its city and current temperature.
 */
@RunWith(RobolectricTestRunner::class)
class CatWeatherRequestTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var savedHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun setUp() {
        savedHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
    }

    @After
    fun tearDown() {
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
    }

    @Test
    fun widgetKeepsTheWeatherAnsweredForItsPlace() {
        val widget = CommonWeatherWidget(app)
        val request = GlobalScope.async(Dispatchers.IO) { widget.onRequest(null) }
        await("the weather request") { request.getCompleted() }
        val entry = widget.cachedData!!
        val place = URLEncoder.encode(entry.location, "UTF-8")
        val answer = JSONObject(URL("${BackendServer.url}/v1/widgets/weather/get?location=$place").readText()).getJSONObject("entry")
        assertEquals(answer.getString("city") to answer.getJSONObject("live").getString("temperature"), entry.city to entry.live!!.temperature)
    }
}
