package app.carcontrol

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import io.belvinor.android.box.base.FragHubActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Car info: the car pages are hosted by the app's fragment hub, as the car widget's setting and the
 * car control card open them; the login page asks for the car maker's account.
 */
@RunWith(RobolectricTestRunner::class)
class CarLoginPageTest {

    @Test
    fun carLoginPageAsksForTheMakersAccount() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), FragHubActivity::class.java)
            .putExtra("fragment_hub", CarLoginFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val login = page.fragment as CarLoginFragment
        assertTrue(login.isAdded)
        assertEquals("请输入【吉利Gnetlink】账号", login.binding.phoneEdit.hint.toString())
        assertEquals("领克", login.binding.hintText1.text.toString())
    }
}
