package app.widget5

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.push.core.JsonParser
import app.widget4.AppSettings
import io.belvinor.android.box.data.WidgetSlotResponse
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await
import kotlin.concurrent.thread

/**
 * The promo widget-slot list the widgets cache (/v1/widget-slot/list): the app sends only its common headers and
 * checks each slot's dates, user and saved-widget filters itself; a slot whose version range leaves out the
 * App-Version the app sends is not answered.
 */
@RunWith(RobolectricTestRunner::class)
class WidgetSlotListTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
    }

    @After
    fun reset() {
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun slotsForAnotherAppVersionAreLeftOut() {
        // The request's answer is delivered on the main looper, which await runs.
        var fetched: Boolean? = null
        thread { fetched = runBlocking { fetchWidgetSlots() } }
        assertTrue(await("the slot list") { fetched })
        val cached = JsonParser.getGson().fromJson(
            AppSettings.getSetting("", "key_widget_slot_data") as String, WidgetSlotResponse::class.java
        )
        assertEquals(listOf("slot-1"), cached.data.map { it.id })
    }
}
