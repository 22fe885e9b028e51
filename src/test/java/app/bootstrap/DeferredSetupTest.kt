package app.bootstrap

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.update.FeatureFlags
import core.lifecycle.PushManager2
import io.belvinor.android.box.MainApplication
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.acceptAgreement

/**
 * A start after the agreement was accepted: the deferred set-up that MainApplication runs once its widgets are set
 * up (delayedInit) sets up push, whose vendors read their app ids from the manifest's meta-data, and installs the
 * update checker that the home screen and the About page call.
 */
@RunWith(RobolectricTestRunner::class)
class DeferredSetupTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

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
    fun startAfterTheAgreementSetsUpPushAndTheUpdateCheck() {
        runBlocking { (app as MainApplication).setupWidgetsDelayed() }

        assertTrue(PushManager2.vendors.keys.containsAll(listOf("HMS", "XIAOMI")))
        assertTrue(FeatureFlags.installed)
    }
}
