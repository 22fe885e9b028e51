package app.interceptor

import app.headers.HttpClients
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's User-Agent (HttpClients.userAgent, the WebView agent escaped to printable ASCII
 * by HttpClients.buildUserAgent) on every request of the API client. Until it is set, OkHttp's own
 * agent is kept.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val userAgent = HttpClients.userAgent
        return chain.proceed(
            if (userAgent.isEmpty()) request else request.newBuilder().header("User-Agent", userAgent).build()
        )
    }
}
