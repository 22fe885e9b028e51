/*
 * Maps a WeChat SDK response onto a LoginTask. Success passes the auth code on as a
 * WechatOAuthResult, and a user cancel or denial only dismisses the dialog. Other error codes, and
 * responses that are not auth responses, report an error.
 */
package app.wechat.auth

import app.login.LoginTask
import app.sso.createErrorException
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import io.belvinor.android.sso.login.wx.WechatOAuth

internal class WechatAuthCallback(private val baseResp: BaseResp) : (LoginTask) -> Unit {
    override fun invoke(finish: LoginTask) {
        val resp = baseResp
        if (resp is SendAuth.Resp) {
            when (resp.errCode) {
                // These two codes end without calling onResult or onError.
                BaseResp.ErrCode.ERR_USER_CANCEL,
                BaseResp.ErrCode.ERR_AUTH_DENIED -> finish.dismissDialog()
                BaseResp.ErrCode.ERR_OK -> finish.onResult(
                    WechatOAuthResult(resp.code)
                )
                else -> finish.onError(
                    WechatOAuth.createErrorException(resp.errStr)
                )
            }
        } else {
            finish.onError(
                WechatOAuth.createErrorException("数据错误")
            )
        }
    }
}
