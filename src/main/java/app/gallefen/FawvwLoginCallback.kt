package app.gallefen

import app.island.LoginResultHandler
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import app.push.core.ToastUtils
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwLoginResponse
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.reactivex.functions.Consumer

/**
 * Outcome of the FAW-VW id-token exchange (LoginResultHandler 9). It is the FAW-VW twin of the
 * SAIC-VW path (LoginResultHandler 8 / PayWidgetLambda 3):
 * - 0, the emitted token: the user's vehicles are fetched with it (LoginResultHandler 7), which
 *   stores the login and runs [callback];
 * - 1, the error: an error that passes the "400" check still counts as a usable login, so the
 *   tokens of the login response are stored with no vehicle and [callback] runs; otherwise the
 *   login failed.
 */
class FawvwLoginCallback(
    private val response: FawvwLoginResponse,
    private val callback: () -> Any?,
    private val kind: Int,
) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> LoginResultHandler(callback, 7).invoke(value as FawvwLoginTokenData)
            else -> {
                val msg = (value as Throwable).message
                if (msg != null && msg.contains("400", false)) {
                    val token = response.data.tokenInfo
                    ConfigHolder.fawVwLogin = FawvwLoginData(
                        FawvwLoginTokenData(refreshToken = token.refreshToken, accessToken = token.accessToken),
                        ""
                    )
                    // Persisted before the callback, so it sees the stored login.
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(ConfigHolder.fawVwLogin))
                    callback()
                } else {
                    ToastUtils.showToast("登录失败，请重试")
                }
            }
        }
    }
}
