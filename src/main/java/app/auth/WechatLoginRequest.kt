/*
 * Builds the WeChat login-or-signup call, sending only the code as its parameter.
 */
package app.auth

data class WechatLoginRequest(
    val code: String
) : ApiRequest {
    override fun getPath(): String = "/v1/auth/wechat/loginOrSignup"

    override fun toParams(): Map<String, Any> = mapOf("code" to code)

    override fun toString(): String = "WechatLogin(code=$code)"
}
