/*
 * Builds the QQ login-or-signup call: a fixed endpoint path plus a map holding the token, the
 * openId and the parsed user info.
 */
package app.auth

import app.push.core.JsonParser
import org.json.JSONObject

data class QqLoginRequest(
    val accessToken: String,
    val openId: String,
    val userInfo: JSONObject?
) : ApiRequest {
    override fun getPath(): String = "/v1/auth/qq/loginOrSignup"

    override fun toParams(): Map<String, Any?> {
        // userInfo is sent as its JSON text re-parsed into Any, not as the JSONObject itself.
        val serializedUserInfo = JsonParser.fromJson(Any::class.java, userInfo.toString())
        return mapOf(
            "accessToken" to accessToken,
            "openId" to openId,
            "userInfo" to serializedUserInfo
        )
    }

    override fun toString(): String = "QQLogin(accessToken=$accessToken, openId=$openId, userInfo=$userInfo)"
}
