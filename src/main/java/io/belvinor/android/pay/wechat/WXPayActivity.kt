/*
 * Handles the WeChat SDK's callback intents. Pay responses are turned into the result of the
 * continuation pending in WechatPay. On a pay response it marks WechatPay as responded, clears the
 * callback and finishes. Responses of any other type leave the activity open.
 */
package io.belvinor.android.pay.wechat

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.errors.initWeChat
import app.errors.wxApi
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import app.sso.createErrorException
import app.purchase.PurchaseCancelledException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class WXPayActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing 0, 0 suppresses the enter animation, and onDestroy does the same for the exit.
        overridePendingTransition(0, 0)
        initWeChat(this)
        wxApi.handleIntent(intent, this)
    }

    override fun onDestroy() {
        super.onDestroy()
        overridePendingTransition(0, 0)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes getIntent return the newest intent.
        setIntent(intent)
        wxApi.handleIntent(intent, this)
    }

    override fun onReq(baseReq: BaseReq?) = Unit

    override fun onResp(baseResp: BaseResp?) {
        if (baseResp != null && baseResp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            val errCode = baseResp.errCode
            val errStr = baseResp.errStr
            // A success resumes normally. A user cancel fails with PurchaseCancelledException, and
            // any other code fails with an error built from the code and message.
            when (errCode) {
                BaseResp.ErrCode.ERR_OK -> {
                    // With no pending callback, the response is dropped.
                    WechatPay.callback?.resume(Unit)
                }
                BaseResp.ErrCode.ERR_USER_CANCEL -> {
                    WechatPay.callback?.resumeWithException(PurchaseCancelledException())
                }
                else -> {
                    WechatPay.callback?.resumeWithException(
                        WechatPay.createErrorException("code:$errCode,message:$errStr")
                    )
                }
            }
            // Setting responded lets WechatPay's ON_RESUME handler skip failing a callback already
            // completed here.
            WechatPay.responded = true
            WechatPay.callback = null
            finish()
        }
    }
}
