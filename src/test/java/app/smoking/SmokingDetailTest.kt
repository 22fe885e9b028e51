package app.smoking

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import app.widget4.AppUtils
import app.widget4.WidgetHelper
import com.bradalor.birth.R
import io.belvinor.android.box.data.ExploreItemData
import io.belvinor.android.box.data.ExploreItemDefaultEntry
import io.belvinor.android.box.ui.SmokingDetailActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import start.acceptAgreement

/**
 * Smoking: its explore item opens the smoking screen (it has no setting and no home-screen widget); the tip
 * the user dismisses there stays dismissed the next time the screen opens.
 */
@RunWith(RobolectricTestRunner::class)
class SmokingDetailTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null

    /** Behind the agreement, as HomeActivityTest.agree() does (the analytics SDK's handler is put back). */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        AppSettings.put("key_smoking_tips", true)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun reset() {
        AppSettings.put("key_smoking_tips", true)
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    /** Taps the smoking item as the explore list does and opens the screen it starts. */
    private fun openSmoking(): SmokingDetailActivity {
        WidgetHelper.startWidgetSettings(app, ExploreItemData<ExploreItemDefaultEntry>(widgetType = "smoking", widgetFamily = "small"), "")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(SmokingDetailActivity::class.java.name, opened?.component?.className)
        return Robolectric.buildActivity(SmokingDetailActivity::class.java, opened).setup().get()
            // The user looks at the screen a moment before tapping (taps within 500 ms of the clock's start are dropped).
            .also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
    }

    @Test
    fun dismissedTipStaysDismissed() {
        val tips = openSmoking().findViewById<View>(R.id.ivTips)
        assertEquals(View.VISIBLE, tips.visibility)
        tips.performClick()
        assertEquals(View.GONE, tips.visibility)
        assertFalse(AppSettings.get(true, "key_smoking_tips"))

        assertEquals(View.GONE, openSmoking().findViewById<View>(R.id.ivTips).visibility)
    }
}
