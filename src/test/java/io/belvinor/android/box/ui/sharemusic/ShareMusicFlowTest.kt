package io.belvinor.android.box.ui.sharemusic

import android.app.Application
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import app.album.publish.AlbumLoginFragment
import app.auth.LoginAuthenticator
import app.client.ApiClient
import app.lanvino.PreferenceKeys
import app.login.LoginHandler
import app.login.LoginTask
import app.network.ViewMatrixTransformer
import app.user.UserManager
import app.util7.AppHelper
import app.widget4.AppSettings
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import org.json.JSONObject
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import start.BackendServer
import start.acceptAgreement
import start.await
import start.shownTexts
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shared music for a logged-in user: a friend shares a song through the backend, and the user's
 * flow page (ShareMusicFlowActivity) lists the song the backend answers.
 */
@RunWith(RobolectricTestRunner::class)
class ShareMusicFlowTest {

    private val app: Application = ApplicationProvider.getApplicationContext()
    private var jvmHandler: Thread.UncaughtExceptionHandler? = null
    private var savedConfig: ViewMatrixTransformer? = null

    @Before
    fun agree() {
        jvmHandler = acceptAgreement(app)
        savedConfig = BackendServer.pointAppAt(app)
        ApiClient.clearCache()
        AppSettings.putSetting("key_user_wechat_is_login", false)
        UserManager.getInstance().setUser(null)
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

    /** What another phone (the friend) sends to the backend. */
    private fun call(path: String, token: String?, body: JSONObject): JSONObject {
        val http = URL(BackendServer.url + path).openConnection() as HttpURLConnection
        http.requestMethod = "POST"
        http.doOutput = true
        http.setRequestProperty("Content-Type", "application/json")
        token?.let { http.setRequestProperty("x-app-access-token", it) }
        http.outputStream.use { it.write(body.toString().toByteArray()) }
        return JSONObject(http.inputStream.bufferedReader().readText())
    }

    private fun phone() = "139" + (10_000_000..99_999_999).random()

    /** The app's SMS login request, and the app's after-login step with its answer. */
    private fun logIn(phone: String) {
        ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode").apply {
            addParam(phone, "phoneNumber")
            addParam("86", "areaCode")
        }.asFlow().subscribe({}, {})
        val code = await("the SMS code") { sentCode(phone) }
        var answer: LoginResponse? = null
        ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup").apply {
            addParams(mapOf("verifyCode" to code, "phoneNumber" to phone, "areaCode" to "86"))
        }.asFlow().subscribe({ answer = it as LoginResponse }, {})
        val response = await("the login answer") { answer }
        val intent = Intent(app, FragHubActivity::class.java).putExtra("fragment_hub", AlbumLoginFragment::class.java)
        val host = Robolectric.buildActivity(FragHubActivity::class.java, intent).setup().get()
        val noChannel = object : LoginAuthenticator {
            override fun login(activity: FragmentActivity, callback: LoginTask) {}
        }
        LoginHandler(host, noChannel).handleLoginResponse(response)
        await("the logged-in user") { AppHelper.currentUser?.takeIf { ApiClient.getCredentials().token.isNotEmpty() } }
    }

    @Test
    fun friendsSharedSongShowsOnTheFlowPage() {
        val friendPhone = phone()
        call("/v1/auth/sms/sendVerifyCode", null, JSONObject().put("phoneNumber", friendPhone))
        val friend = call("/v1/auth/sms/loginOrSignup", null,
            JSONObject().put("phoneNumber", friendPhone).put("verifyCode", sentCode(friendPhone)))
        val friendToken = friend.getString("token")
        val friendId = friend.getJSONObject("user").getString("id")

        logIn(phone())
        val me = AppHelper.currentUser!!.id
        // Both ask to be friends, so they are.
        call("/v1/friends/apply", friendToken, JSONObject().put("userId", me))
        call("/v1/friends/apply", ApiClient.getCredentials().token, JSONObject().put("userId", friendId))
        call("/v1/widgets/share-music/share", friendToken,
            JSONObject().put("song", "Harbour Lights").put("artist", "The Quays").put("shareRef", "SPOTIFY"))

        val screen = Robolectric.buildActivity(ShareMusicFlowActivity::class.java).setup().get()

        await("the friend's song on the flow page") {
            shownTexts(screen.window.decorView).takeIf { "Harbour Lights" in it && "The Quays" in it }
        }
    }
}
