/*
 * Answers 401 replies for OkHttp by asking TokenHelper for a refreshed request and tagging it with
 * an Authorization header of "true". A request that already carries that header, or one to the
 * refresh endpoint, is not retried, so each original request gets at most one retry here.
 */
package io.belvinor.android.network.token

import io.belvinor.android.network.IfNet
import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

private const val AUTHORIZATION = "Authorization"

class TokenAuthenticator(
    private val token: IfToken,
    private val tokenExpiredCallback: (() -> Unit)? = null,
    private val tokenHelper: TokenHelper
) : Authenticator {

    override fun authenticate(route: Route?, response: Response): Request? {
        if (response.code != 401) return null

        // 已经带有标记的请求不再重试，避免循环认证
        if (!response.request.header(AUTHORIZATION).isNullOrEmpty()) return null

        fun notifyTokenExpired() {
            // The callback is posted through IfNet.runOnUiThread instead of running on the OkHttp
            // thread.
            tokenExpiredCallback?.let { callback -> IfNet.runOnUiThread { callback() } }
        }

        if (response.request.url.toString().contains(token.refreshApi)) {
            notifyTokenExpired()
            return null
        }

        return tokenHelper
            .refreshToken(response.request)
            ?.newBuilder()
            ?.header(AUTHORIZATION, "true")
            ?.build() ?: run {
            // When the refresh gives null, the expiry callback fires and the original request is
            // still resent once with the marker.
            notifyTokenExpired()
            response.request.newBuilder()
                .header(AUTHORIZATION, "true")
                .build()
        }
    }
}
