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
        val widget = CommonWeatherWidget(app)
        val request = GlobalScope.async(Dispatchers.IO) { widget.onRequest(null) }
        await("the weather request") { request.getCompleted() }
        val entry = widget.cachedData!!
        assertEquals("北京市" to "2", entry.city to entry.live!!.temperature)
    }
}
