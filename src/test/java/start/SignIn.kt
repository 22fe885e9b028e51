package start

import app.client.ApiClient
import app.user.UserManager
import app.widget4.AppSettings
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.Response
import io.belvinor.android.box.data.User
import io.reactivex.Observable
import org.json.JSONObject

/**
 * Signs a new phone user in through the app's own client against the backend stand-in (code request, the code the
 * stand-in keeps in its store, login) and marks the app logged in as its login page does (LoginHandler). The client must already
 * point at the stand-in (BackendServer.start and the app's client set-up).
 */
fun signIn(): User {
    fun <T : Any> result(what: String, flow: Observable<T>): T {
        var value: T? = null
        var error: Throwable? = null
        flow.subscribe({ value = it }, { error = it })
        return await(what) { error?.let { throw AssertionError(what, it) }; value }
    }
    val phone = "136" + (10_000_000..99_999_999).random()
    result("the code request", ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
        .addParam(phone, "phoneNumber").addParam("86", "areaCode").asFlow())
    val code = await("the SMS code") {
        JSONObject(BackendServer.storeFile.readText()).getJSONObject("codes").getJSONObject(phone).getString("code")
    }
    val login = result("the login", ApiClient.defaultClient.newRequest(LoginResponse::class.java, "/v1/auth/sms/loginOrSignup")
        .addParams(mapOf("verifyCode" to code, "phoneNumber" to phone, "areaCode" to "86")).asFlow())
    AppSettings.putSetting("key_user_wechat_is_login", true)
    // as LoginHandler does for a user with a bound phone (an SMS login has one)
    AppSettings.putSetting("key_user_phone_is_login", true)
    UserManager.getInstance().setUser(login.user)
    return login.user
}
