package app.ui.material

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import java.time.Duration

/**
 * A word searched for on the search page lists what the backend (the stand-in in stubs/server) finds for it in
 * its catalogue: for "daily", its two daily widgets, which also fill the page's widget row.
 */
@RunWith(RobolectricTestRunner::class)
class SearchResultsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * The user has accepted the agreement: the app runs its post-agreement setup (network clients, SDKs).
     * That setup starts the analytics SDK, which installs a default uncaught-exception handler that ends the
     * whole process (exit code 10) when there was none before; the signing-certificate check threads die
     * under Robolectric, so the JVM's previous handler is put back right after the setup and in @After.
     */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
    }

    @After
    fun reset() {
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun searchListsTheBackendsMatches() {
        BackendServer.start()
        // HttpClients.init runs once per process, so the client is pointed at the stand-in here and put back after.
        val saved = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)
        val search = SearchViewModel()
        try {
            search.search("daily")
            val until = System.currentTimeMillis() + 15_000
            while (!search.hasResultsState.value && System.currentTimeMillis() < until) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                Thread.sleep(50)
            }
            assertEquals(listOf("Daily sentence", "Daily mood"), search.results.map { it.item.name })
            assertEquals(listOf("Daily sentence", "Daily mood"), search.loadState.value.map { it.item.name })
        } finally {
            search.clearHistory()
            ApiClient.defaultClient.clientConfig = saved
            System.clearProperty("app.backend.url")
        }
    }
}
