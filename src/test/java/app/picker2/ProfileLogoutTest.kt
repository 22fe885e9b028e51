package app.picker2

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.AppUtils
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.User
import io.belvinor.android.box.main.HomeActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import start.BackendServer
import start.acceptAgreement
import start.await
import start.signIn
import java.time.Duration

/**
 * Logout from the profile page that the settings tab's avatar opens for a signed-in user: the page (with its
 * top menu) opens, its logout button signs the user out and the page closes; its more button's menu deletes the account.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileLogoutTest {

    private val app = ApplicationProvider.getApplicationContext<Application>()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    /** Behind the agreement, as HomeActivityTest.agree() does; a former test's click clock is reset. */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        AppUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.setLong(null, 0L)
    }

    @After
    fun reset() {
        AppSettings.putSetting("key_user_wechat_is_login", false)
        UserManager.getInstance().setUser(null)
        ApiClient.clearCache()
        savedConfig?.let { ApiClient.defaultClient.clientConfig = it }
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
    }

    @Test
    fun logoutSignsTheUserOutAndClosesThePage() {
        AppSettings.putSetting("key_user_wechat_is_login", true)
        UserManager.getInstance().setUser(User(id = "u1", nickname = "Ann"))
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", ImagePickerFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()

        // The page's buttons ignore taps closer than 0.5 s to the last one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page.findViewById<TextView>(R.id.tvLogout).performClick()

        assertNull(UserManager.getInstance().user)
        assertFalse(AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean)
        assertTrue(page.isFinishing)
    }

    @Test
    fun moreMenuDeletesTheAccountSignsOutAndOpensHome() {
        savedConfig = BackendServer.pointAppAt(app)
        val user = signIn()
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", ImagePickerFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        fun tap(view: View) = view.also { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }.performClick()

        tap(page.findViewById(R.id.ivMore))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.layMenu).visibility)
        tap(page.findViewById(R.id.layCancelUser))
        // the agreement sheet, then the confirmation sheet
        ShadowDialog.getLatestDialog().window!!.decorView.let { it.findViewById<CheckBox>(R.id.checkboxAgreement).isChecked = true; tap(it.findViewById(R.id.btnOk)) }
        tap(ShadowDialog.getLatestDialog().window!!.decorView.findViewById(R.id.btnOk))

        await("the logout") { (UserManager.getInstance().user == null).takeIf { it } }
        val stored = JSONObject(BackendServer.storeFile.readText()).getJSONObject("users").getJSONObject(user.id)
        assertFalse(stored.isNull("cancelAppliedAt"))
        assertEquals(HomeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
        assertTrue(page.isFinishing)
    }
}
