package app.hybrid.handler

import android.app.Activity
import app.account.LoginStateManager
import app.auth.AuthInfo
import app.boot.RewardAdHelper
import app.dialog.LoginStateEvent
import app.event.EventDispatcher
import app.push.core.JsonParser
import app.push.core.showToast
import app.user.UserManager
import app.webview.bridge.HybridActionBase
import app.webview.bridge.HybridHost
import app.widget4.getActivity
import app.widget4.getSetting
import app.widget4.startLogin
import com.bradalor.birth.R
import io.belvinor.android.box.data.User
import io.belvinor.android.webview.hybrid.method.HybridAction
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LoginRequiredAction(host: HybridHost) : HybridActionBase(host) {

    /**
     * Main-thread scope; close() cancels it, so a pending delayed login event is dropped once the
     * host closes.
     */
    private val scope = MainScope()

    override fun handleAction(action: HybridAction) {
        val activity = host.context.getActivity() as Activity?
        LoginStateManager.refreshLoginState()

        // Counts as logged in only with the flag set, a user in memory or cache, and a non-empty
        // token; anything else shows the login prompt.
        if (getSetting(false, "key_user_wechat_is_login")) {
            // 内存中没有用户时，从本地缓存的 JSON 中解析
            val user = UserManager.currentUser ?: runCatching {
                // Unparseable cached JSON yields null and is treated as logged out.
                JsonParser.getInstance().fromJson(User::class.java, getSetting("", "key_user_data"))
            }.getOrNull()
            if (user != null && AuthInfo.getInstance().token.isNotEmpty()) {
                scope.launch {
                    activity!!
                    // If readiness fails, no login event is posted.
                    RewardAdHelper.awaitReady().getOrNull() ?: return@launch
                    delay(1_000)
                    EventDispatcher.getDefault().post(LoginStateEvent())
                }
                // Skips the login prompt even though the event is posted later.
                return
            }
        }

        // 未登录：跳转登录并提示
        activity!!.startLogin(null)
        showToast(host.context.getString(R.string.text_please_login))
    }

    override fun close() {
        scope.cancel(null)
    }
}
