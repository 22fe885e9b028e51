/*
 * Finishes a login by storing it in memory and as JSON in preferences, then calling onSuccess.
 * Kind 0 handles a request error, and any other kind handles a vehicle list.
 */
package app.carcontrol

import app.accessibility.ActionRunner
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.push.core.JsonParser
import app.push.core.ToastUtils
import io.belvinor.android.box.data.FawvwLoginData
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.FawvwVehiclesData

class VehicleLoginHandler(
    private val tokenData: FawvwLoginTokenData,
    private val onSuccess: ActionRunner,
    private val kind: Int
) : (Any?) -> Any? {
    override fun invoke(result: Any?): Any {
        when (kind) {
            0 -> {
                // Only an error whose message contains "400" still counts as a login: it keeps
                // just the access and refresh tokens and stores an empty vehicle. Any other error,
                // including one with a null message, shows a failure toast.
                val message = (result as Throwable).message
                if (message != null && message.contains("400", ignoreCase = false)) {
                    val newData = FawvwLoginTokenData(
                        accessToken = tokenData.accessToken,
                        refreshToken = tokenData.refreshToken
                    )
                    val loginData = FawvwLoginData(newData, "")
                    ConfigHolder.fawVwLogin = loginData
                    PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(loginData))
                    onSuccess()
                } else {
                    ToastUtils.show("登录失败，请重试")
                }
                return Unit
            }
            else -> {
                // Takes the first vehicle, or an empty string when the list is empty.
                val vehicleData = (result as FawvwVehiclesData).userVehicles.vehicle.firstOrNull() ?: ""
                val loginData = FawvwLoginData(tokenData, vehicleData)
                ConfigHolder.fawVwLogin = loginData
                PreferenceKeys.carDataFawvwLogin.write(JsonParser.toJson(loginData))
                onSuccess()
                return Unit
            }
        }
    }
}
