package app.album.publish

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.auth.LoginAuthenticator
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.login.LoginHandler
import app.login.LoginTask
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.AppUtils
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.await
import java.time.Duration

/**
 * SMS login on the phone login page (the page LoginHandler opens for the album) against the backend stand-in:
 * the user types a phone number, asks for a code, types the code the server sent and logs in; the app then
 * holds the account's session and takes the new account on to its profile page.
 */
@RunWith(RobolectricTestRunner::class)
class AlbumSmsLoginTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    /**
     * Behind the agreement as HomeActivityTest.agree() does; then the state other tests of this JVM may have
     * left is reset: the client is pointed at the stand-in (it is set up once per process), no user is signed
     * in and no session is kept. The page's buttons ignore taps closer than 0.5 s to the last tap, which a former
     * test's clock (it restarts per test) may have left in the future.
     */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        AppSettings.putSetting("key_user_wechat_is_login", false)
        UserManager.getInstance().setUser(null)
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

    private fun sentCode(phone: String): String? = runCatching {
        JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
    }.getOrNull()

    @Test
    fun smsCodeLoginSignsTheUserIn() {
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumLoginFragment::class.java)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val form = page.supportFragmentManager.fragments.filterIsInstance<AlbumLoginFragment>().single().binding
        val phone = "139" + (10_000_000..99_999_999).random()
        val clock = shadowOf(Looper.getMainLooper())

        form.accountEdit.setText(phone)
        clock.idleFor(Duration.ofSeconds(1))
        form.titleText.performClick()
        val code = await("the SMS code") { sentCode(phone) }

        form.passwordEdit.setText(code)
        clock.idleFor(Duration.ofSeconds(1))
        form.forgotText.performClick()
        // Once a day the app's VIP offer also opens over a screen that starts; the next page is the hub one.
        val started = mutableListOf<Intent>()
        val next = await("the next page") {
            generateSequence { shadowOf(page).nextStartedActivity }.toCollection(started)
            started.firstOrNull { it.hasExtra("fragment_hub") }
        }

        assertEquals(AlbumFriendsFragment::class.java, next.getSerializableExtra("fragment_hub"))
        assertTrue(page.isFinishing)
        val token = ApiClient.getCredentials().token
        val store = JSONObject(BackendServer.storeFile.readText())
        val userId = store.getJSONObject("tokens").getString(token)
        assertEquals(phone, store.getJSONObject("users").getJSONObject(userId).getString("phone"))
    }

    /** A login the album asked for (login_in_album) opens the album's main page once, then closes the login page. */
    @Test
    fun albumLoginOpensTheAlbumPageOnce() {
        val phone = "139" + (10_000_000..99_999_999).random()
        ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
            .addParam(phone, "phoneNumber").addParam("86", "areaCode").asFlow().subscribe({}, {})
        val code = await("the SMS code") { sentCode(phone) }
        var answer: LoginResponse? = null
        ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup")
            .addParams(mapOf("verifyCode" to code, "phoneNumber" to phone, "areaCode" to "86"))
            .asFlow().subscribe({ answer = it as LoginResponse }, {})
        val response = await("the login answer") { answer }
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumLoginFragment::class.java)
            .putExtra("login_in_album", true)
        val page = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val noChannel = object : LoginAuthenticator {
            override fun login(activity: FragmentActivity, callback: LoginTask) {}
        }

        LoginHandler(page, noChannel).handleLoginResponse(response)

        val started = generateSequence { shadowOf(page).nextStartedActivity }.toList()
        assertEquals(1, started.count { it.getSerializableExtra("fragment_hub") == AlbumMainFragment::class.java })
        assertTrue(page.isFinishing)
    }
}
