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
import java.net.HttpURLConnection
import java.net.URL

/**
 * The cat weather widget asks the backend for the weather at its location ("lng,lat"; without a location fix, the
 * app's default place) and keeps the answer: the stand-in answers with the report of the station nearest to it.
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
    fun widgetKeepsTheWeatherOfTheNearestStation() {
        report(39.9, 116.4, "北京市", "6")
        report(31.23, 121.47, "上海市", "12")
        val widget = CommonWeatherWidget(app)
        val request = GlobalScope.async(Dispatchers.IO) { widget.onRequest(null) }
        await("the weather request") { request.getCompleted() }
        val entry = widget.cachedData!!
        assertEquals("北京市" to "6", entry.city to entry.live!!.temperature)
    }

    private fun report(lat: Double, lng: Double, city: String, temperature: String) {
        val connection = URL(BackendServer.url + "/v1/widgets/weather/report").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/json")
        connection.outputStream.use {
            it.write("""{"lat":$lat,"lng":$lng,"entry":{"province":"$city","city":"$city","adcode":"0","location":"",
                "live":{"weather":"晴","temperature":"$temperature","wind":"北","windpower":"3","humidity":"30","reporttime":"2026-12-18 20:00:00"}}}""".toByteArray())
        }
        assertEquals(200, connection.responseCode)
    }
}
