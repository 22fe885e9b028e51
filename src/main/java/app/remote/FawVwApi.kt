/*
 * Builds the HTTP requests for the FAW_VW brand's account and vehicle services, returning
 * ApiClient flows or, for status, an ApiResult around one. The two token calls post a url-encoded
 * form to the same OAuth endpoint and differ only in grant_type. loginRequest posts JSON
 * credentials, and the three vehicle calls send the access token as a Bearer header. Brand and
 * device id are read from ConfigHolder first and fall back to stored preferences, so each request
 * reflects whatever is set at call time.
 */
package app.remote

import app.lanvino.CarBrand
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import io.reactivex.Observable
import request.ApiResult
import io.belvinor.android.box.data.FawvwDetailData
import io.belvinor.android.box.data.FawvwLoginResponse
import io.belvinor.android.box.data.FawvwLoginTokenData
import io.belvinor.android.box.data.FawvwVehiclesData
import okhttp3.FormBody

object FawVwApi {

    fun exchangeIdToken(idToken: String): Observable<FawvwLoginTokenData> {
        // The scope is "t2_fawvw:fal" only when the resolved brand is CarBrand.FAW_VW. Any other
        // brand, or null when neither ConfigHolder nor the stored car type has one, gets
        // "t2_svw:fal".
        val requestBody = FormBody.Builder()
            .add("scope", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.FAW_VW) "t2_fawvw:fal" else "t2_svw:fal")
            .add("grant_type", "id_token")
            .add("token", idToken)
            .build()
        
        // X-Client-ID uses the cached device id, then the stored client id, and falls back to an
        // empty string when both are null.
        val request = ApiClient.post("https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/oauth2/v1/token", FawvwLoginTokenData::class)
            .addHeader("ApplicationId", "faw")
            .addHeader("X-Client-ID", (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?) ?: "")
            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        // The form body is assigned directly rather than through addParam, so scope, grant type
        // and token travel as url-encoded form fields that match the Content-Type header above.
        request.body = requestBody
        return request.asFlow()
    }

    /**
     * Identical to exchangeIdToken except that grant_type is refresh_token and the refresh token
     * goes in the token field. A change to the scope or headers in one should be mirrored in the
     * other.
     */
    fun refreshTokenRequest(refreshToken: String): Observable<FawvwLoginTokenData> {
        val requestBody = FormBody.Builder()
            .add("scope", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.FAW_VW) "t2_fawvw:fal" else "t2_svw:fal")
            .add("grant_type", "refresh_token")
            .add("token", refreshToken)
            .build()
        
        val request = ApiClient.post("https://mbboauth-1d.prd.cn.vwg-connect.cn/mbbcoauth/mobile/oauth2/v1/token", FawvwLoginTokenData::class)
            .addHeader("ApplicationId", "faw")
            .addHeader("X-Client-ID", (ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?) ?: "")
            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
        request.body = requestBody
        return request.asFlow()
    }

    /**
     * Unlike the token calls, Did has no empty fallback. If both device id sources are null,
     * string interpolation puts the text "null" into the header. The account, password and a fixed
     * scope are sent as params.
     */
    fun loginRequest(phone: String, pwd: String): Observable<FawvwLoginResponse> {
        return ApiClient.post("https://one-app-h5.faw-vw.com/prod-api/mobile/one-app/user/public/v1/login?appkey=YOUR_APP_KEY", FawvwLoginResponse::class)
            .addHeader("ApplicationId", "lynkco")
            .addHeader("Did", "VW_APP_iPhone_${ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?}_15.2_3.15.3")
            .addHeader("User-Agent", "NewAfterMarket-ios/150 (iPhone; iOS 15.2; Scale/3.00)")
            .addHeader("Content-Type", "application/json; charset=utf-8")
            .addParam(phone,"account")
            .addParam("openid profile mbb","scope")
            .addParam(pwd,"password")
            .asFlow()
    }

    /**
     * Lists the vehicles of the account behind accessToken. The same header set is repeated
     * verbatim in the two VIN-based calls below, so header changes must be made in all three.
     */
    fun vehiclesRequest(accessToken: String): Observable<FawvwVehiclesData> {
        return ApiClient.get("https://mal-1a.prd.cn.vwg-connect.cn/api/usermanagement/users/v1/vehicles", FawvwVehiclesData::class)
            .addHeader("ApplicationId", "faw")
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Accept", "application/json")
            .addHeader("X-App-Name", "BootstrapApp")
            .addHeader("X-App-Version", "1.0")
            .addHeader("User-Agent", "NewAfterMarket-ios/3.15.3 CFNetwork/1327.0.4 Darwin/21.2.0")
            .addHeader("Did", "VW_APP_iPhone_${ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?}_15.2_3.15.3")
            .asFlow()
    }

    /**
     * Wraps the flow in ApiResult instead of returning it directly. vin is interpolated into the
     * path with no encoding.
     */
    fun vehicleStatusRequest(vin: String,accessToken: String): ApiResult<FawvwDetailData> {
        return ApiResult(
            ApiClient.get(
                "https://mal-1a.prd.cn.vwg-connect.cn/api/bs/vsr/v1/vehicles/${vin}/status",
                FawvwDetailData::class
            )
                .addHeader("ApplicationId", "faw")
                .addHeader("Authorization", "Bearer $accessToken")
                .addHeader("Accept", "application/json")
                .addHeader("X-App-Name", "BootstrapApp")
                .addHeader("X-App-Version", "1.0")
                .addHeader("User-Agent", "NewAfterMarket-ios/3.15.3 CFNetwork/1327.0.4 Darwin/21.2.0")
                .addHeader("Did", "VW_APP_iPhone_${ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?}_15.2_3.15.3")
                .asFlow()
        )
    }
    /**
     * The position is requested as String rather than a data class, so the response body is not
     * mapped to a typed model here.
     */
    fun vehiclePositionRequest(vin: String,accessToken: String): Observable<String> {
        
        return ApiClient.get(
            "https://mal-1a.prd.cn.vwg-connect.cn/api/bs/cf/v1/vehicles/${vin}/position",
            String::class
        )
            .addHeader("ApplicationId", "faw")
            .addHeader("Authorization", "Bearer $accessToken")
            .addHeader("Accept", "application/json")
            .addHeader("X-App-Name", "BootstrapApp")
            .addHeader("X-App-Version", "1.0")
            .addHeader("User-Agent", "NewAfterMarket-ios/3.15.3 CFNetwork/1327.0.4 Darwin/21.2.0")
            .addHeader("Did", "VW_APP_iPhone_${ConfigHolder.cachedDeviceId ?: PreferenceKeys.carVwClientId.read() as String?}_15.2_3.15.3")
            .asFlow()
    }
}
