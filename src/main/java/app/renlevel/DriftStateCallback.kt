/*
 * Handles two kinds of events for RenleVelHelper, chosen by index. Index 0 runs after the user
 * profile has been refreshed and resets the helper's retry count and connect time. Any other index
 * receives ConnectionState changes from the socket. That path counts consecutive RECONNECTING
 * states and, at the tenth, checks the login: with a valid login it refreshes the profile if the
 * last refresh is over 20 minutes old, and otherwise it disconnects.
 */
package app.renlevel

import io.belvinor.android.box.data.User

import app.gallefen.ActionDispatcher
import app.client.ApiClient
import app.user.UserManager
import app.prefs2.AppUtils
import app.push.core.JsonParser
import app.socket.ConnectionState
import app.util7.AppHelper
import app.widget.fishwork.WidgetLogMessage
import app.widget4.AppSettings
import app.widget4.LambdaDispatcher

class DriftStateCallback(
    private val helper: RenleVelHelper,
    private val index: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any {
        when (index) {
            0 -> {// 用户信息已刷新
                helper.run {
                    lastConnectTime = System.currentTimeMillis()
                    retryCount = 0
                }
            }

            else -> {// 连接状态变化
                val state = param as ConnectionState
                // 连续重连达到10次时，检查登录状态
                with(helper) {
                    // Any state other than RECONNECTING resets the count, e.g. nine reconnects
                    // followed by CONNECTED bring it back to 0.
                    retryCount = if (state == ConnectionState.RECONNECTING) {
                        retryCount + 1
                    } else 0

                    // Equality rather than >= means the check runs once per streak; counts above
                    // 10 pass without it until something resets retryCount.
                    if (retryCount == 10) {
                        AppUtils.d("RenleVelHelper", WidgetLogMessage(10))
                        UserManager.getInstance()
                        if (AppSettings.get(false, "key_user_wechat_is_login")) {
                            val user = AppHelper.currentUser ?: runCatching {
                                JsonParser.getInstance().fromJson(User::class.java, AppSettings.get("", "key_user_data"))
                            }.getOrNull()
                            if (user != null && ApiClient.getCredentials().token.isNotEmpty()) { // 登陆有效！
                                // 20 * 60 * 1000 = 1,200,000 ms; the refreshed profile is handed
                                // through ActionDispatcher to this class with index 0, which
                                // resets retryCount and lastConnectTime.
                                if (System.currentTimeMillis() - lastConnectTime > 20 * 60 * 1000L) {
                                    AppUtils.d("RenleVelHelper", WidgetLogMessage(5))
                                    (ApiClient.defaultClient
                                            .newRequest(User::class.java, "/v1/users/me")
                                            .asFlow()).doOnNext(ActionDispatcher(DriftStateCallback(this, 0), 26)).subscribe({ }, { it.printStackTrace() })
                                }

                                // Leaves only the with block, so a valid login skips the
                                // disconnect but the state is still logged and stored below.
                                return@with
                            }
                        }

                        AppUtils.d("RenleVelHelper", WidgetLogMessage(4))
                        helper.disconnect()
                    }
                }

                AppUtils.d("RenleVelHelper", LambdaDispatcher(state, 23))
                helper.state = state
            }
        }

        return Unit
    }

}
