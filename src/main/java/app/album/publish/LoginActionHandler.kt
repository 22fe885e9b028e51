/*
 * Carries out one of four login-screen actions, chosen by the `position` fixed at construction,
 * and always returns Unit. The phone-and-code branch (2) builds either an SMS bind or a
 * loginOrSignup request. It attaches a new handler of this class with position 0 as the callback
 * for each emitted response, and that handler reads the LoginResponse to decide the next screen.
 * The other branches validate input fields, show a toast on bad input, or issue their own request.
 * Every subscription is handed to `fragment.addDisposable`.
 */
package app.album.publish

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.util7.AppHelper
import app.fragment2.FragHubLaunchCallback
import io.belvinor.android.box.data.Response
import androidx.core.os.bundleOf
import app.client.ApiClient
import app.push.core.JsonParser
import app.push.core.ToastUtils
import io.reactivex.internal.functions.Functions
import app.island.CountdownDispatcher
import app.island.CallbackAdapter as UnitCallback
import app.navigation.CommonUtils
import app.ui.binding.LoginFormBinding
import app.album.publish.AlbumViewModel
import app.user.UserManager
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.RegexPatterns
import com.bradalor.birth.R
import io.belvinor.android.box.base.FragHubActivity
import io.belvinor.android.box.data.LoginResponse
import io.belvinor.android.box.data.User

class LoginActionHandler(val binding: LoginFormBinding, val fragment: AlbumLoginFragment, val position: Int)
    : (Any?) -> Any? {

    override fun invoke(it: Any?): Any? {
        val stackTraceDecoderImpl = Functions.EMPTY_ACTION
        val nativeEventLoopThread = Functions.emptyConsumer<Throwable>()

        val unit = Unit
        val fragment = fragment
        val binding = binding
        // 0: login response, 1: send verify code, 2: login with code, else: activate voucher
        when (position) {
            0 -> {
                // Only this branch reads the argument, and it throws ClassCastException for
                // anything other than a LoginResponse; branch 2 creates this position as the
                // callback on its LoginResponse requests.
                val it = it as LoginResponse
                // An unsuccessful response changes nothing here.
                if (it.success) {
                    // needActive is checked before needUpdateProfile, so a response with both set
                    // shows the voucher/button layout and never opens the profile screen.
                    if (it.needActive) {
                        binding.formLayout.visibility = View.GONE
                        binding.buttonLayout.visibility = View.VISIBLE
                        binding.logoImage.setImageResource(R.drawable.ill_album_login_cover_2)
                    } else if (it.needUpdateProfile) {
                        // Starts FragHubActivity with the fragment class under the "fragment_hub"
                        // key, then closes the current activity.
                        val initialContext = fragment.getRootContext()
                        val activityClass = FragHubActivity::class.java
                        val initialIntent = Intent(initialContext, activityClass)
                        val args = bundleOf(
                            Pair("fragment_hub", AlbumFriendsFragment::class.java))
                        CommonUtils.startActivityWithExtras(initialIntent,
                            args, initialIntent, initialContext, initialIntent)
                        fragment.closeActivity()
                    } else {
                        fragment.viewModel
                        // With neither flag set, the current user is fetched from /v1/users/me,
                        // wrapped by DeviceUtils.decorateFlow with the fragment's context.
                        val request = DeviceUtils.decorateFlow(ApiClient.defaultClient.newRequest(User::class.java, "/v1/users/me").asFlow(), fragment.getRootContext())
                        val callback = UnitCallback(AlbumFriendLambda(fragment, 5), 26)
                        fragment.addDisposable(
                            request.doOnNext(callback).subscribe())
                    }
                }
                return unit
            }
            1 -> {
                // The empty check runs first, so an empty field shows the empty-phone toast and
                // not the format-error toast.
                if (binding.accountEdit.text.toString().length == 0) {
                    ToastUtils.showToast(fragment.getString(R.string.toast_login_phone_empty))
                } else if (!RegexPatterns.phonePattern.matcher(
                        binding.accountEdit.text.toString())
                    .matches()) {
                    ToastUtils.showToast(fragment.getString(R.string.toast_login_phone_format_error))
                } else {
                    // The button state, title styling and countdown are all changed before the
                    // request is built, so they do not wait on its outcome.
                    fragment.updateGetCodeButton(true)

                    fragment.binding.titleText.isClickable = false
                    fragment.binding.titleText.setTextColor(
                        ContextCompat.getColor(fragment.getRootContext(), R.color.light_brown))
                    // The started dispatcher is stored on the fragment in `countDownTimer`, so the
                    // fragment holds the running countdown.
                    fragment.countDownTimer = CountdownDispatcher(fragment, 2, 0.toByte()).start()
                    fragment.viewModel
                    val phone = binding.accountEdit.text.toString()
                    val request = ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/sms/sendVerifyCode")
                    request.addParam(phone, "phoneNumber")
                    // The area code is fixed to "86" here and in both branch-2 requests; unlike
                    // the other requests, this one is not passed through DeviceUtils.decorateFlow.
                    request.addParam("86", "areaCode")
                    fragment.addDisposable(request.asFlow()
                        .doOnNext(UnitCallback(AlbumFriendLambda(fragment, 3), 24)).subscribe())
                }
                return unit
            }
            2 -> {
                val loginResponseIO = fragment.viewModel
                val accountEdit = binding.accountEdit
                val pwdEdit = binding.passwordEdit

                if (accountEdit.text.toString().length == 0) {
                    ToastUtils.showToast(fragment.getString(R.string.toast_login_phone_empty))
                } else if (pwdEdit.text.toString().length == 0) {
                    ToastUtils.showToast(fragment.getString(R.string.toast_login_code_empty))
                } else {
                    val userPool = UserManager
                    userPool.getInstance()
                    // A WeChat session whose user has no phone bound yet binds the number instead of logging in
                    val wechatUser = if (AppSettings.getSetting(false, "key_user_wechat_is_login") as Boolean) {
                        // Falls back to the user JSON stored in settings; a parse or cast failure
                        // inside runCatching yields null, which sends the request down the
                        // loginOrSignup path.
                        AppHelper.currentUser ?: runCatching {
                            val userData = AppSettings.getSetting("", "key_user_data") as String
                            JsonParser.getInstance().fromJson(User::class.java, userData) as User
                        }.getOrNull()
                    } else {
                        null
                    }
                    // wechatUser only acts as a gate; a non-empty token is also required, and the
                    // user actually checked is the one held by UserManager.
                    val currentUser = if (wechatUser != null && ApiClient.getCredentials().token.length > 0) {
                        userPool.getInstance().user
                    } else {
                        null
                    }
                    // Binding is chosen only when that user exists and has no phone bound; every
                    // other case, including a null user, uses loginOrSignup with the same three
                    // parameters.
                    val request = if (currentUser != null && !currentUser.isBindPhone) {
                        loginResponseIO
                        val phone = accountEdit.text.toString()
                        val code = pwdEdit.text.toString()
                        val builder = ApiClient.defaultClient.newRequest(LoginResponse::class.java,
                            "/v1/auth/sms/bind")
                        builder.addParam(code, "verifyCode")
                        builder.addParam(phone, "phoneNumber")
                        builder.addParam("86", "areaCode")
                        builder.asFlow()
                    } else {
                        loginResponseIO
                        val phone = accountEdit.text.toString()
                        val code = pwdEdit.text.toString()
                        val builder = ApiClient.defaultClient.newRequest(LoginResponse::class.java,
                            "/v1/auth/sms/loginOrSignup")
                        builder.addParams(mapOf(
                            "verifyCode" to code,
                            "phoneNumber" to phone,
                            "areaCode" to "86"))
                        builder.asFlow()
                    }
                    val decorated = DeviceUtils.decorateFlow(request, fragment.getRootContext())
                    // The response is handled by position 0 of a fresh handler that shares this
                    // binding and fragment.
                    val callback = UnitCallback(LoginActionHandler(binding, fragment, 0), 25)
                    fragment.addDisposable(
                        decorated.doOnNext(callback).subscribe())
                }
                return unit
            }
            else -> {
                // An empty voucher only shows a toast; otherwise its text is sent as the "key"
                // parameter to /v1/auth/active.
                if (binding.confirmEdit.text.toString().length == 0) {
                    ToastUtils.showToast(fragment.getString(R.string.toast_vocher_empty))
                } else {
                    fragment.viewModel
                    val voucher = binding.confirmEdit.text.toString()
                    val request = ApiClient.defaultClient.newRequest(Response::class.java, "/v1/auth/active")
                    request.addParam(voucher, "key")
                    val decorated = DeviceUtils.decorateFlow(request.asFlow(), fragment.getRootContext())
                    val callback = UnitCallback(FragHubLaunchCallback(fragment, 2), 23)
                    fragment.addDisposable(
                        decorated.doOnNext(callback).subscribe())
                }
                return unit
            }
        }
    }
}
