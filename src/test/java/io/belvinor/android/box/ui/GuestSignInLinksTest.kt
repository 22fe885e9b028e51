package io.belvinor.android.box.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.pyramid.PyramidSettingActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Feedback and the Pyramid rebate need an account: their links (startFeedBack, startPyramidSetting) send a user
 * who is not signed in to the sign-in page, which is told where to go on to afterwards.
 */
@RunWith(RobolectricTestRunner::class)
class GuestSignInLinksTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private val clock = shadowOf(Looper.getMainLooper())

    /** Started pages, oldest first (once a day the app's lifetime VIP offer also opens over a screen that starts). */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList()

    private fun open(link: String, page: Class<*>): Intent {
        clock.idleFor(Duration.ofSeconds(2))
        Robolectric.buildActivity(TranslucentActivity::class.java,
            Intent(app, TranslucentActivity::class.java).putExtra("url", link)).setup()
        clock.idleFor(Duration.ofSeconds(1))
        val started = started()
        return started.firstOrNull { it.component?.className == page.name } ?: throw AssertionError("no ${page.simpleName} among $started")
    }

    @Test
    fun feedbackAndPyramidLinksAskAGuestToSignInFirst() {
        val feedback = open("ifbirth://page.box/startFeedBack", LoginActivity::class.java)
        assertTrue(feedback.getBooleanExtra("login_for_feedback", false))

        val pyramid = open("ifbirth://page.box/startPyramidSetting", PyramidSettingActivity::class.java)
        val page = Robolectric.buildActivity(PyramidSettingActivity::class.java, pyramid).setup().get()
        clock.idle()
        assertTrue(page.isFinishing)
        val signIn = started().firstOrNull { it.component?.className == LoginActivity::class.java.name } ?: throw AssertionError("no sign-in page")
        assertTrue(signIn.getBooleanExtra("login_for_pyramid", false))
    }
}
