/*
 * Hybrid action that checks whether a user is logged in. If the stored login flag is set, a user
 * can be found in memory or in cached JSON, and a token exists, it waits until RewardAdHelper is
 * ready and then posts LoginStateEvent after one second. In every other case it opens the login
 * page and shows a please-login toast. close() cancels the pending wait.
 */
package app.hybrid.handler

import android.app.Activity
import app.client.ApiClient
import app.boot.RewardAdHelper
import app.dialog.LoginStateEvent
import org.greenrobot.eventbus.EventBus as EventDispatcher
import app.push.core.JsonParser
import app.push.core.ToastUtils
import app.user.UserManager
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.util7.AppHelper
import app.widget4.AppSettings
import app.widget4.DeviceUtils
import app.widget4.WidgetHelper.openLoginPage
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginRequiredAction(host: HybridHost) : HybridActionBase(host) {

    /**
     * This main-thread scope lives until close(), which cancels it.
     */
    private val scope = MainScope()

    override fun handleAction(action: HybridAction) {
        val activity = DeviceUtils.getActivity(host.context) as Activity?
        // Makes sure the one UserManager, and with it the stored user, is loaded before the check.
        UserManager.getInstance()

        if (AppSettings.get(false, "key_user_wechat_is_login")) {
            // 内存中没有用户时，从本地缓存的 JSON 中解析
            val user = AppHelper.currentUser ?: runCatching {
                JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
            }.getOrNull()
            // Both a user and a non-empty token are required; a user without a token is sent to
            // the login page.
            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) {
                scope.launch {
                    activity!!
                    // If the helper never becomes ready, nothing is posted and no login prompt is
                    // shown either.
                    if (!RewardAdHelper.instance.awaitReady()) return@launch
                    delay(1_000)
                    EventDispatcher.getDefault().post(LoginStateEvent())
                }
                // Returning here skips the login prompt while the event is still pending.
                return
            }
        }

        // 未登录：跳转登录并提示
        openLoginPage(activity!!, null)
        ToastUtils.show(host.context.getString(R.string.text_please_login))
    }

    override fun close() {
        // Cancelling stops a pending wait or delay, so LoginStateEvent is not posted after
        // close().
        scope.cancel(null)
    }
}
