/*
 * Holds a QQ login's token, openid and user profile; the profile may be null.
 */
package app.sso.qq

import org.json.JSONObject

data class QQOAuthResult(
    val token: String,
    val openId: String,
    val userInfo: JSONObject?
)
