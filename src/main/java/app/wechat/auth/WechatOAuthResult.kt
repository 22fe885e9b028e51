/*
 * Holds the authorization code from a successful WeChat auth response.
 */
package app.wechat.auth

data class WechatOAuthResult(
    val code: String,
)
