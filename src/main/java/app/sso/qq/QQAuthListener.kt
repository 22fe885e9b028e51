/*
 * Receives the QQ SDK's login callbacks for a QQOAuthActivity: a JSON response sets the token,
 * expiry and openid on the shared Tencent instance and then requests the user profile through
 * QqLoginListener, while errors and cancels dismiss the session dialog and finish the activity.
 */
package app.sso.qq

import app.util7.AppHelper
import com.tencent.connect.UserInfo
import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError
import io.belvinor.android.sso.login.qq.QQOAuthActivity
import org.json.JSONObject

class QQAuthListener(val activity: QQOAuthActivity) : IUiListener {
    override fun onComplete(response: Any?) {
        val complete = { QQOAuthActivity.notifyComplete(activity, null) }
        // A null or non-JSON response ends the flow with a null result.
        if (response !is JSONObject) {
            complete()
            return
        }
        runCatching {
            // getString throws when access_token is absent, which leads to the failure branch;
            // missing openid and expires_in become an empty string and 0.
            val token = response.getString("access_token")
            val openId = response.optString("openid")
            val expiresIn = response.optLong("expires_in")

            val tencent = AppHelper.getTencent(activity)
            tencent.setAccessToken(token, "$expiresIn")
            tencent.openId = openId

            UserInfo(activity, tencent.qqToken).getUserInfo(
                QqLoginListener(activity, token, openId)
            )
        }.onFailure {
            complete()
        }
    }
    override fun onError(e: UiError?) {
        QqSsoSession.listener?.dismissDialog()
        activity.finish()
    }
    override fun onCancel() {
        QqSsoSession.listener?.dismissDialog()
        activity.finish()
    }
    override fun onWarning(i: Int) {
    }
}
