/*
 * Rewrites requests that carry a chosen header name and value. Their body is read as text in its
 * declared charset and passed to the supplied algorithm. The returned bytes become a POST body
 * with the original content type, and the returned map is appended to the URL as query parameters.
 * Other requests, and marked requests without a body, proceed unchanged.
 */
package io.belvinor.android.network.encrypt

import android.net.Uri
import java.nio.charset.StandardCharsets
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer

class EncryptInterceptor(
    private val encryptHeaders: Pair<String, String>, // <key, value>
    private val encryptAlgorithm: (origin: String) -> EncryptedData
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val origin = chain.request()
        // header() returns null when the header is absent, and null never equals the expected
        // String, so such requests pass untouched.
        val needEncrypt = origin.header(encryptHeaders.first) == encryptHeaders.second
        val request = if (needEncrypt) encrypt(origin) else origin
        return chain.proceed(request)
    }

    private fun encrypt(origin: Request): Request {
        var request = origin
        origin.body?.let { body ->
            val js = Buffer().apply { body.writeTo(this) }
            val mt = body.contentType()
            val charset = mt?.charset(StandardCharsets.UTF_8) ?: StandardCharsets.UTF_8
            val encrypted = encryptAlgorithm(js.readString(charset))

            // The marker header is kept on the rebuilt request, since newBuilder copies all
            // headers.
            val uriBuilder = Uri.parse(origin.url.toString()).buildUpon()
            encrypted.queryMap.forEach {
                uriBuilder.appendQueryParameter(it.key, it.value)
            }

            val url = uriBuilder.build().toString()
            request = origin.newBuilder()
                .url(url)
                .post(encrypted.result.toRequestBody(mt))
                .build()
        }
        return request
    }
}
