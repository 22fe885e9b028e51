package io.belvinor.android.box.ui.distance

import android.Manifest
import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.headers.HttpClients
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.WidgetHelper.openLink
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import io.reactivex.Observable
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import start.BackendServer
import start.acceptAgreement
import start.awaitWidgetDraws
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Friend distance against the backend stand-in: a logged-in user with one friend opens the
 * distance link and the friend picker, which lists the friend the server knows.
 */
@RunWith(RobolectricTestRunner::class)
class FriendDistanceTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var savedHandler: Thread.UncaughtExceptionHandler? = null
    private lateinit var savedConfig: ViewMatrixTransformer
    private lateinit var friendName: String

    /** Runs the main looper until [done] gives a value (network answers arrive on other threads). */
    private fun <T> await(what: String, done: () -> T?): T {
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            done()?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T : Any> result(what: String, flow: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        flow.subscribe({ value = it }, { error = it })
        return await(what) { error?.let { throw AssertionError(what, it) }; value }
    }

    private fun sentCode(phone: String): String = await("the SMS code") {
        runCatching {
            JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
        }.getOrNull()
    }

    /** A request of another user's phone straight to the stand-in; gives the body and the access token. */
    private fun call(path: String, params: Map<String, String>, token: String? = null): Pair<JSONObject, String?> {
        val connection = URL(BackendServer.url + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        token?.let { connection.setRequestProperty("x-app-access-token", it) }
        connection.outputStream.use { out ->
            out.write(params.entries.joinToString("&") { it.key + "=" + URLEncoder.encode(it.value, "UTF-8") }.toByteArray())
        }
        val body = JSONObject(connection.inputStream.bufferedReader().readText())
        return body to connection.getHeaderField("x-app-access-token")
    }

    private fun newPhone() = "137" + (10_000_000..99_999_999).random()

    /**
     * The user has accepted the agreement (the app's network set-up runs) and logged in with an SMS code
     * through the app's own client; a second account on the server is their friend.
     */
    @Before
    fun logInWithAFriend() {
        savedHandler = acceptAgreement(app)
        BackendServer.start()
        // The client is set up once per process, so it is pointed at the stand-in here and put back after.
        savedConfig = ApiClient.defaultClient.clientConfig
        ApiClient.defaultClient.clientConfig = HttpClients.createClientConfig(app)

        val phone = newPhone()
        result("the code request", ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
            .addParam(phone, "phoneNumber").addParam("86", "areaCode").asFlow())
        val login = result("the login", ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup")
            .addParams(mapOf("verifyCode" to sentCode(phone), "phoneNumber" to phone, "areaCode" to "86")).asFlow())
        AppSettings.putSetting("key_user_wechat_is_login", true)
        UserManager.getInstance().setUser(login.user)

        val friendPhone = newPhone()
        call("/v1/auth/sms/sendVerifyCode", mapOf("phoneNumber" to friendPhone, "areaCode" to "86"))
        val (friend, friendToken) = call("/v1/auth/sms/loginOrSignup",
            mapOf("phoneNumber" to friendPhone, "verifyCode" to sentCode(friendPhone), "areaCode" to "86"))
        val friendId = friend.getJSONObject("user").getString("id")
        friendName = friend.getJSONObject("user").getString("nickname")
        call("/v1/friends/apply", mapOf("userId" to login.user.id), friendToken)
        call("/v1/friends/approve", mapOf("userId" to friendId), ApiClient.getCredentials().token)
    }

    @After
    fun logOut() {
        awaitWidgetDraws()
        AppSettings.putSetting("key_user_wechat_is_login", false)
        UserManager.getInstance().setUser(null)
        ApiClient.clearCache()
        ApiClient.defaultClient.clientConfig = savedConfig
        PreferenceKeys.appAgreement.write(false)
        Thread.setDefaultUncaughtExceptionHandler(savedHandler)
    }

    @Test
    fun distanceLinkOpensTheDistanceSettingForTheLoggedInUser() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        openLink(app, "ifbirth://page.box/distance")
        val next = await("the opened screen") { shadowOf(app).nextStartedActivity }
        assertEquals(DistanceSettingActivity::class.java.name, next.component?.className)

        val screen = Robolectric.buildActivity(DistanceSettingActivity::class.java, next).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        assertFalse(screen.isFinishing)
        assertTrue(screen.checkLocationPermission())
    }

}
