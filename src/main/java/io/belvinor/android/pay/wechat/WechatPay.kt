/*
 * Starts a WeChat payment and holds its single pending continuation until a result arrives.
 * handlePermission stores the continuation and sends a PayReq. WXPayActivity later resumes it and
 * sets responded. When the host activity resumes first without a response, onResume fails the
 * continuation instead. A non-null callback means a payment is in flight.
 */
package io.belvinor.android.pay.wechat

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.resumeWithException
import app.data.store.PermissionDialogHelper
import app.errors.initWeChat
import app.errors.wxApi
import com.tencent.mm.opensdk.constants.Build
import com.tencent.mm.opensdk.modelpay.PayReq
import app.sso.createErrorException

internal object WechatPay : PermissionDialogHelper(), LifecycleObserver {

    var callback: Continuation<Unit>? = null
    var responded: Boolean = false

    /**
     * Supported only when WeChat is installed and its API level reaches the pay minimum.
     */
    override fun isSupported(context: Context): Boolean {
        initWeChat(context)
        return wxApi.let {
            it.isWXAppInstalled && it.wxAppSupportAPI >= Build.PAY_SUPPORTED_SDK_INT
        }
    }

    override fun handlePermission(
        activity: ComponentActivity,
        request: Any?,
        callback: Continuation<Unit>,
    ) {
        // Throws ClassCastException unless the request is a WechatPayInfo.
        val info = (request as WechatPayInfo)
        initWeChat(activity)
        responded = false
        // An already-resumed activity sends ON_RESUME to a new observer at once. Because this
        // happens before callback is assigned, that replay cannot fail the new request.
        activity.lifecycle.addObserver(this)
        // A second request while one is pending fails at once, leaving the first continuation in
        // place.
        if (this.callback != null) {
            callback.resumeWithException(createErrorException("流程有误"))
            return
        }
        this.callback = callback
        // Each prepay field is copied into the request unchanged, and the result of sendReq is
        // ignored.
        PayReq().let {
            it.appId = info.appid
            it.partnerId = info.partnerid
            it.prepayId = info.prepayid
            it.packageValue = info.`package`
            it.nonceStr = info.noncestr
            it.timeStamp = info.timestamp
            it.sign = info.sign
            wxApi.sendReq(it)
        }
    }

    /**
     * A resume with no result yet fails the pending callback with an error, freeing the
     * slot.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        if (!responded) {
            // The slot is cleared before resuming, so a later request is not rejected as still
            // pending.
            callback?.let {
                callback = null
                it.resumeWithException(createErrorException("流程有误"))
            }
        }
    }
}
