package app.bluetooth

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.test.core.app.ApplicationProvider
import app.lanvino.PreferenceKeys
import app.widget4.AppSettings
import io.belvinor.android.box.ui.bluetooth.BluetoothHeadsetActivity
import app.bluetooth.popup.BluetoothHeadsetViewModel
import app.data.repository.WidgetRepository
import app.standby.DialogActionRunner
import app.widget.data.BluetoothAnimationDbData
import com.bradalor.birth.R
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.acceptAgreement
import start.shownTexts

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

    @Test
    fun pageShowsTheHeadsetConnected() {
        AppSettings.put("key_need_show_bluetooth_guide", false)
        val page = Robolectric.buildActivity(BluetoothHeadsetActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(page.window.decorView).toString(), shownTexts(page.window.decorView).any { it.startsWith("Offline:") })

        // What the app's connect handling (DeviceEventReceiver, the headset popup's manager) does when the headset connects.
        AppSettings.setBluetoothConnected(true)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shownTexts(page.window.decorView).toString(), shownTexts(page.window.decorView).any { it.startsWith("Connected:") })
    }

    @Test
    fun choosingAnotherHeadsetShowsItsOwnWindowTheme() {
        val dao = WidgetRepository.getInstance().db.bluetoothAnimationDao()
        dao.insert(BluetoothAnimationDbData("00:11:22:33:44:01", "Buds A", "", windowType = "window_type_gif", theme = "gif_window_theme_1"))
        dao.insert(BluetoothAnimationDbData("00:11:22:33:44:02", "Buds B", "", windowType = "window_type_gif", theme = "gif_window_theme_5"))
        val viewModel = BluetoothHeadsetViewModel()
        viewModel.selectDevice(Bluetooth("00:11:22:33:44:01", "Buds A"))
        viewModel.selectDevice(Bluetooth("00:11:22:33:44:02", "Buds B"))
        assertEquals("gif_window_theme_5", viewModel.uiState.value.theme)
    }

    @Test
    fun pairAgainDialogNamesTheHeadsetInItsAdvice() {
        val page = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // What the fault dialog's "Pair the headset again" tip runs for the headset "Buds A".
        DialogActionRunner({ true }, page, "Buds A", "00:11:22:33:44:01", 2).invoke()
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowDialog.getLatestDialog().window!!.decorView.findViewById<TextView>(R.id.tvContent).text.toString()
        assertEquals("In the Bluetooth settings, unpair Buds A, then pair it again.", message)
    }
}
