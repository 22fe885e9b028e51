/*
 * Receives WeChat SDK events: each request goes to every registered function, and a response is
 * wrapped in WechatAuthCallback and given once to the pending WechatOAuth callback.
 */
package sso.wechat

import app.wechat.auth.WechatAuthCallback
import app.wechat.auth.WxHandler
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import io.belvinor.android.sso.login.wx.WechatOAuth

object WechatAuthHandler : IWXAPIEventHandler {
    val listeners = mutableSetOf<WxHandler>()
    val requests = mutableSetOf<(BaseReq) -> Unit>()

    override fun onReq(req: BaseReq) {
        requests.forEach { it(req) }
    }
    override fun onResp(resp: BaseResp) {
        // Iterates a copy because the loop removes from listeners; after the first pass
        // pendingCallback is null, so later passes deliver nothing.
        listeners.toList().forEach { _ ->
            val resp1 = WechatAuthCallback(resp)
            WechatOAuth.pendingCallback?.let { callback -> resp1.invoke(callback) }
            WechatOAuth.pendingCallback = null
            listeners.remove(WechatOAuth.handler)
        }
    }
}
