/*
 * Builds requests for a vehicle telematics service covering remote commands, vehicle status and
 * token refresh, plus a profile update sent through ApiClient.defaultClient. Brand-dependent
 * headers are resolved on every call from ConfigHolder.carBrand, falling back to the stored car
 * type. CarBrand.GEELY selects "csp" and "GKUINEW"; any other brand or null selects "tsp" and
 * "lynkco". Tokens are placed in Authorization as given, without a Bearer prefix.
 */
package app.remote

import app.lanvino.CarBrand
import app.lanvino.ConfigHolder
import app.lanvino.PreferenceKeys
import app.client.ApiClient
import io.reactivex.Observable
import request.ApiResult
import io.belvinor.android.box.data.GleeyOperationSchedulingRequest
import io.belvinor.android.box.data.LynkcoControlResponse
import io.belvinor.android.box.data.LynkcoLoginResponse
import io.belvinor.android.box.data.LynkcoServiceParametersRequest
import io.belvinor.android.box.data.LynkcoVehicleInfoResponse
import io.belvinor.android.box.data.User

object LynkcoApi {
    @JvmStatic
    fun controlRequest(
        control: String,
        username: String,
        token: String,
        register: String,
        fdid: String,
        params: List<LynkcoServiceParametersRequest>? = null,
        serviceParameters: LynkcoServiceParametersRequest? = null,
        nowTime: String = ""
    ): Observable<LynkcoControlResponse> {
        // control becomes the last path segment, so it chooses which telematics command endpoint
        // receives the PUT.
        val url = "https://api.xchanger.cn/geelyTCAccess/tcservices/vehicle/telematics/$control"
        
        // A non-null params list takes priority over serviceParameters, and if both are null the
        // serviceParameters field is given null. nowTime defaults to empty, latest is always
        // false, and operationScheduling is always a default GleeyOperationSchedulingRequest.
        return ApiClient.put(url, LynkcoControlResponse::class)
            .addHeader("ApplicationId", "lynkco")
            .addHeader("Ecarx-Net-Platform", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.GEELY) "csp" else "tsp")
            .addHeader("Authorization", token)
            .addHeader("Authorization", token)
            .addHeader("X-OPERATOR-CODE", "LYNKCO")
            .addHeader("X-Device-Type", "mobile")
            .addHeader("X-APP-ID", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.GEELY) "GKUINEW" else "lynkco")
            .addParam(register, "command")
            .addParam("tc", "creator")
            .addParam(false, "latest")
            .addParam(fdid, "serviceId")
            .addParam(nowTime, "timestamp")
            .addParam(username, "userId")
            .addParam(if (params != null) params else serviceParameters, "serviceParameters")
            .addParam(GleeyOperationSchedulingRequest(), "operationScheduling")
            .asFlow()
    }

    /**
     * The query string asks for the basic, more and all targets with latest=Local. vin and userId
     * are interpolated into the URL without encoding.
     */
    fun statusRequest(vin: String, userId: String, accessToken: String): ApiResult<LynkcoVehicleInfoResponse> {
        val url = "https://api.xchanger.cn/geelyTCAccess/tcservices/vehicle/status/$vin?userId=$userId&latest=Local&target=basic,more,all"
        
        return ApiResult(
            ApiClient.get(url, LynkcoVehicleInfoResponse::class)
                .addHeader("ApplicationId", "lynkco")
                .addHeader("Authorization", accessToken)
                .addHeader("Accept", "application/json;responseformat=3")
                .addHeader("X-OPERATOR-CODE", "LYNKCO")
                .addHeader("X-APP-ID", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.GEELY) "GKUINEW" else "lynkco")
                .asFlow()
        )
    }

    /**
     * The refresh is sent by PUT, with the current access token in Authorization and the refresh
     * token as a body parameter.
     */
    fun tokenRefreshRequest(refreshToken: String, accessToken: String): Observable<LynkcoLoginResponse> {
        return ApiClient.put("https://api.xchanger.cn/auth/account/token", LynkcoLoginResponse::class)
            .addHeader("ApplicationId", "lynkco")
            .addHeader("X-OPERATOR-CODE", "LYNKCO")
            .addHeader("X-APP-ID", if ((ConfigHolder.carBrand ?: PreferenceKeys.carType.read() as CarBrand?) == CarBrand.GEELY) "GKUINEW" else "lynkco")
            .addHeader("Authorization", accessToken)
            .addParam(refreshToken, "refreshToken")
            .asFlow()
    }

    /**
     * Only non-null arguments become params, so a call with no arguments sends an update with no
     * fields. This call uses defaultClient.newRequest with a relative path instead of the
     * absolute-URL helpers used above.
     */
    fun updateProfileRequest(name: String? = null, country: String? = null): Observable<User> {
        val request = ApiClient.defaultClient.newRequest(User::class.java, "/v1/users/updateProfile")
        if (name != null) request.addParam(name, "nickname")
        if (country != null) request.addParam(country, "gender")
        return request.asFlow()
    }
}
