package io.belvinor.android.box.main

import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app starts at MainApplication and the launcher's splash screen; on a first run (agreement not
 * accepted yet) the splash hands on to the agreement screen and closes.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun splashOpensTheAgreementOnFirstRun() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

        val next: Intent = shadowOf(splash).nextStartedActivity
        assertEquals(AgreementActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
    }
}
