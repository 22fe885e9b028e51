/*
 * Builds the remote requests for the car-account flow: trading an idToken or refresh token for
 * tokens, password login, the user's vehicle list, and one vehicle's status. Each method returns
 * the flow from ApiClient's request builder; fetchVehicleStatus alone wraps that flow in an
 * ApiResult. Every request identifies the device by ConfigHolder.cachedDeviceId, falling back to
 * the stored PreferenceKeys.carVwClientId, and for the plain device-id headers then to an empty
 * string. The token calls post a form body to one token endpoint. The access token they yield is
 * what fetchVehicleStatus and fetchUserVehicles must be given for their Bearer header.
 */
package app.remote

import app.lanvino.CarBrand
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import request.ApiResult
import io.belvinor.android.box.data.FawvwDetailData
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.FawvwVehiclesData
import io.belvinor.android.box.data.SaicvwLoginResponse
import okhttp3.FormBody

/**
 * Holds no state of its own, so the brand and device id are read again on every call and a change
 * in ConfigHolder shows up in the next request. The token scope is "t2_fawvw:fal" only when the
 * brand, taken from ConfigHolder.carBrand or else the stored car type, equals CarBrand.FAW_VW; any
 * other brand, or null, gives "t2_svw:fal". loginWithIdToken and refreshToken differ only in
 * grant_type ("id_token" or "refresh_token"). In pwdLogin, addParam takes the value first and the
 * field name second, so addParam(phone, "mobile") sends the phone under "mobile", and picTicket
 * and picContent go out empty.
 */
object AuthRequests {

    // 用 idToken 换取 token
    fun loginWithIdToken(idToken: String) = FormBody.Builder()
        .add(
            "scope",
            if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read())
                == CarBrand.FAW_VW
            ) "t2_fawvw:fal" else "t2_svw:fal"
        )
        .add("grant_type", "id_token")
        .add("token", idToken)
        .build().let { body ->
            ApiClient.getListRequest(
                "https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/oauth2/v1/token",
                FawvwLoginTokenData::class
            )
                .addHeader(
                    "deviceId",
                    ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
                )
                .addHeader("ApplicationId", "faw")
                .addHeader(
                    "X-Client-ID",
                    ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
                )
                .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                .setBody(body)
                .asFlow()
        }


    // 获取车辆状态
    fun fetchVehicleStatus(vin: String, accessToken: String) =
        ApiClient.getRequestOf(
            "https://mal-1a.prd.cn.vwg-connect.cn/api/bs/vsr/v1/vehicles/" + vin + "/status",
            FawvwDetailData::class
        )
            .addHeader("ApplicationId", "faw")
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Accept", "application/json")
            .addHeader("X-App-Name", "BootstrapApp")
            .addHeader(
                "X-Client-Id",
                ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
            )
            .addHeader(
                "deviceId",
                ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
            )
            .addHeader("X-App-Version", "1.0")
            .addHeader("User-Agent", "NewAfterMarket-ios/3.15.3 CFNetwork/1327.0.4 Darwin/21.2.0")
            .addHeader(
                "Did",
                "VW_APP_iPhone_" + (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read()) + "_15.2_3.15.3"
            )
            .asFlow()
            .let { ApiResult(it) }

    // 获取用户车辆列表
    fun fetchUserVehicles(accessToken: String) =
        ApiClient.getRequestOf(
            "https://mal-1a.prd.cn.vwg-connect.cn/api/usermanagement/users/v1/vehicles",
            FawvwVehiclesData::class
        )
            .addHeader("ApplicationId", "faw")
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Accept", "application/json")
            .addHeader("X-App-Name", "BootstrapApp")
            .addHeader("X-App-Version", "1.0")
            .addHeader(
                "X-Client-Id",
                ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
            )
            .addHeader(
                "deviceId",
                ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
            )
            .addHeader("User-Agent", "NewAfterMarket-ios/3.15.3 CFNetwork/1327.0.4 Darwin/21.2.0")
            .addHeader(
                "Did",
                "VW_APP_iPhone_" + (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read()) + "_15.2_3.15.3"
            )
            .asFlow()

    // 密码登录
    fun pwdLogin(phone: String, pwd: String) =
        ApiClient.getListRequest(
            "https://api.mos.csvw.com/mos/security/api/v1/app/actions/pwdlogin",
            SaicvwLoginResponse::class
        )
            .addHeader("ApplicationId", "saic")
            .addHeader(
                "Did",
                "VW_APP_iPhone_" + (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read()) + "_15.2_2.7.0"
            )
            .addHeader("User-Agent", "MosProject_Live/2 CFNetwork/1331.0.7 Darwin/21.4.0")
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addHeader("Accept", "application/json")
            .addHeader("Host", "api.mos.csvw.com")
            .addHeader(
                "X-Client-Id",
                ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
            )
            .addHeader("deviceId", ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: "")
            .addParam(
                "VW_APP_iPhone_" + (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read()) + "_15.2_2.7.0",
                "deviceId"
            )
            .addParam(phone, "mobile")
            .addParam("", "picTicket")
            .addParam("", "picContent")
            .addParam("ios", "deviceType")
            .addParam("vw", "brand")
            .addParam("openid", "scope")
            .addParam(pwd, "pwd")
            .asFlow()

    // 刷新token
    fun refreshToken(refreshToken: String) =
        FormBody.Builder()
            .add(
                "scope",
                if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read()) == CarBrand.FAW_VW)
                    "t2_fawvw:fal" else "t2_svw:fal"
            )
            .add("grant_type", "refresh_token")
            .add("token", refreshToken)
            .build().let { body ->
                ApiClient.getListRequest(
                    "https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/oauth2/v1/token",
                    FawvwLoginTokenData::class
                )
                    .addHeader(
                        "deviceId",
                        ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
                    )
                    .addHeader("ApplicationId", "faw")
                    .addHeader(
                        "X-Client-ID",
                        ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() ?: ""
                    )
                    .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
                    .setBody(body)
                    .asFlow()
            }
}
