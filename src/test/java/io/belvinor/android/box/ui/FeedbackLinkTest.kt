package io.belvinor.android.box.ui

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.widget4.AppSettings
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import org.json.JSONObject
import org.junit.After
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
 * Feedback: the startFeedBack link of a signed-in user opens the feedback web page (the page takes the text and
 * posts it; the app sends the device's details and whether the user is VIP along in the address).
 */
@RunWith(RobolectricTestRunner::class)
class FeedbackLinkTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    /** Behind the agreement as HomeActivityTest.agree() does; the user signs in with an SMS code through the app's client. */
    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)

        val phone = "138" + (10_000_000..99_999_999).random()
        var sent: Response? = null
        ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
            .addParam(phone, "phoneNumber").addParam("86", "areaCode").asFlow().subscribe({ sent = it }, {})
        await("the code request") { sent }
        val code = JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
        var login: LoginResponse? = null
        ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup")
            .addParams(mapOf("verifyCode" to code, "phoneNumber" to phone, "areaCode" to "86")).asFlow().subscribe({ login = it }, {})
        AppSettings.putSetting("key_user_wechat_is_login", true)
        UserManager.getInstance().setUser(await("the login") { login }.user)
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
    fun feedbackLinkOpensTheFeedbackPageForASignedInUser() {
        val clock = shadowOf(Looper.getMainLooper())
        clock.idleFor(Duration.ofSeconds(2))
        Robolectric.buildActivity(TranslucentActivity::class.java,
            Intent(app, TranslucentActivity::class.java).putExtra("url", "ifbirth://page.box/startFeedBack")).setup()
        clock.idleFor(Duration.ofSeconds(1))
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList()
        val page = started.firstOrNull { it.component?.className == WebViewActivity::class.java.name }
            ?: throw AssertionError("no feedback page among $started")
        val url = page.getStringExtra("url").orEmpty()
        assertTrue(url, url.startsWith("https://feedback.example/") && url.contains("\"IsVip\":\"false\""))
    }
}
