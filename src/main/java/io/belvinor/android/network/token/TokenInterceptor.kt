/*
 * Adds the cached tokens to every outgoing request. It then stores any tokens found in the headers
 * of a successful response before passing the response on.
 */
package io.belvinor.android.network.token

import okhttp3.Interceptor
import okhttp3.Response

class TokenInterceptor(
    private val tokenHelper: TokenHelper,
    private val tokenCache: TokenCache
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(tokenHelper.requestWithToken(chain.request()))
        tokenCache.updateTokenWithResponse(response)
        return response
    }
}
