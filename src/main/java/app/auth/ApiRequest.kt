package app.auth

/**
 * A login request sent to the auth API: the endpoint path and the parameters posted to it.
 */
interface ApiRequest {
    fun getPath(): String

    fun toParams(): Map<String, Any?>
}
