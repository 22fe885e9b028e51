package io.belvinor.android.update

import android.app.Application
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.bootstrap.AppInitializer
import app.home.AgreementActivityAction
import app.lanvino.PreferenceKeys
import app.update.FeatureFlags
import io.belvinor.android.box.main.AgreementActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement
import java.time.Duration

/**
 * The update check is set up by the agreement's continue button in the same run (a first run), so the About page's
 * version row and the home screen's check find it installed.
 */
@RunWith(RobolectricTestRunner::class)
class AppUpdateTest {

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

    private fun idleUntil(done: () -> Boolean) {
        val until = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(100)
        }
    }

    @Test
    fun agreementInstallsTheUpdateCheck() {
        AppInitializer.isPushInitialized = false
        FeatureFlags.installed = false
        val agreement = Robolectric.buildActivity(AgreementActivity::class.java).setup().get()
        AgreementActivityAction(agreement, 1).invoke()
        idleUntil { FeatureFlags.installed }
        assertTrue(FeatureFlags.installed)
    }
}
