package io.belvinor.android.sso.login.qq

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.picker2.LambdaDispatcher
import app.sso.qq.QQAuthListener
import app.sso.qq.QQOAuthResult
import app.sso.qq.QqSsoSession
import app.util7.AppHelper
import com.tencent.tauth.Tencent

/**
 * Runs the QQ sign-in for the pending [QqSsoSession.listener]; [QQAuthListener] hears the SDK's
 * answer and the page closes once the login task has been told.
 */
class QQOAuthActivity : Activity() {

    private val listener by lazy { QQAuthListener(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppHelper.getTencent(this).login(this, "all", listener)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Tencent.onActivityResultData(requestCode, resultCode, data, listener)
    }

    companion object {
        /** Hands [result] to the login task, or reports a data error when there is none; then closes [activity]. */
        @JvmStatic
        fun notifyComplete(activity: QQOAuthActivity, result: QQOAuthResult?) {
            if (result == null) {
                LambdaDispatcher(activity, 16).invoke()
                return
            }
            QqSsoSession.listener?.onResult(result)
            activity.finish()
        }
    }
}
