/*
 * WeChat sign-in platform kept as a single object. It reports support by whether WeChat is
 * installed and starts the sign-in through PlatformBridge. As a lifecycle observer, on ON_START it
 * removes its handler from WechatAuthHandler's listeners if still registered, and dismisses the
 * pending LoginTask's dialog.
 */
package io.belvinor.android.sso.login.wx

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import app.analytics.WidgetUtils
import app.widget4.DeviceUtils
import app.platform.PlatformBridge
import kotlin.coroutines.Continuation
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.data.store.PermissionDialogHelper
import app.login.LoginTask
import app.wechat.auth.WxHandler
import sso.wechat.WechatAuthHandler

internal object WechatOAuth : PermissionDialogHelper(), LifecycleObserver {

    val handler = WxHandler()

    /**
     * Cleared by onStart once its dialog has been dismissed.
     */
    var pendingCallback: LoginTask? = null

    // The platform base's two members: WeChat must be installed (the check PlatformBridge.login makes),
    // and the request is the sign-in's LoginTask, answered through it by PlatformBridge.login's flow.
    override fun isSupported(context: Context): Boolean = WidgetUtils.getWxApi(DeviceUtils.getActivity(context)).isWXAppInstalled

    override fun handlePermission(activity: ComponentActivity, result: Any?, callback: Continuation<Unit>) =
        PlatformBridge(0).login(activity as FragmentActivity, result as LoginTask)

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onStart() {
        with(WechatAuthHandler) {
            // Nothing happens unless handler is still registered, so a start after cleanup does
            // nothing.
            if (handler in listeners) {
                pendingCallback?.dismissDialog()
                pendingCallback = null
                listeners.remove(handler)
            }
        }
    }
}
