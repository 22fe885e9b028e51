package io.belvinor.android.sso.login.wx

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.data.store.PermissionDialogHelper
import app.login.LoginTask
import app.wechat.auth.WxHandler
import sso.wechat.WechatAuthHandler

internal object WechatOAuth : PermissionDialogHelper(), LifecycleObserver {

    val handler = WxHandler()

    var pendingCallback: LoginTask? = null

    /**
     * On ON_START, a handler still in the listeners is removed, and the pending task's dialog is
     * dismissed and dropped.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        with(WechatAuthHandler) {
            if (handler in listeners) {
                pendingCallback?.dismissDialog()
                pendingCallback = null
                listeners.remove(handler)
            }
        }
    }
}
