package app.bluetooth

import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import io.belvinor.android.box.ui.bluetooth.BluetoothHeadsetActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.acceptAgreement

/** The headset page (its guide done) follows the headset's connection: once it connects, its status reads "Connected:". */
@RunWith(RobolectricTestRunner::class)
class HeadsetPageTest {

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

    private fun texts(v: View): List<String> = when (v) {
        is ViewRootForTest -> v.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun pageShowsTheHeadsetConnected() {
        AppSettings.put("key_need_show_bluetooth_guide", false)
        val page = Robolectric.buildActivity(BluetoothHeadsetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).any { it.startsWith("Offline:") })

        // What the app's connect handling (DeviceEventReceiver, the headset popup's manager) does when the headset connects.
        AppSettings.setBluetoothConnected(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(texts(page.window.decorView).toString(), texts(page.window.decorView).any { it.startsWith("Connected:") })
    }
}
