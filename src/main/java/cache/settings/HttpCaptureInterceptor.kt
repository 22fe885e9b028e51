/*
 * Records each OkHttp exchange that passes through the chain as an HttpCapture in the float HTTP
 * database. The same capture object is inserted three times: before the call, after the call with
 * its duration or error, and after the response body has been read as text. Request and response
 * bodies are unpacked only when Content-Encoding is exactly "gzip". The response stays readable
 * for the caller because its body is buffered and only a clone of it is decoded.
 */
package cache.settings

import android.text.TextUtils
import io.belvinor.android.sdk.watcher.http.domain.HttpCapture
import io.belvinor.android.sdk.watcher.http.room.FloatHttpDatabase
import java.io.EOFException
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.BufferedSource
import okio.GzipSource
import okio.buffer

class HttpCaptureInterceptor : Interceptor {
    companion object {
        val UTF8_CHARSET: Charset = Charsets.UTF_8

        init {
            lazy(HttpComponentFactory.KIND_0)
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val httpCapture = HttpCapture().apply { convertRequest(request) }
        val requestBody = request.body
        val startOfRequest = System.currentTimeMillis()
        FloatHttpDatabase.getDatabase().getHttpCaptureDao().insert(httpCapture)
        // Request body.
        var charset = UTF8_CHARSET
        // Writing the body into a fresh Buffer leaves the request as it is, and a gzip body is
        // decoded through GzipSource before it is read as a UTF-8 string.
        requestBody?.run {
            val source: BufferedSource = Buffer().let {
                writeTo(it)
                if (TextUtils.equals("gzip", request.headers["Content-Encoding"])) GzipSource(it).buffer() else it
            }
            source.use { s ->
                httpCapture.requestBody = s.readString(charset)
            }
        }

        // An Exception from the call is stored as the capture's error, and any Throwable still has
        // its duration recorded and the capture inserted before it is rethrown.
        val response: Response = try {
            try {
                chain.proceed(request)
            } catch (e: Exception) {

                httpCapture.error = e.toString()

                throw e
            }
        } catch (e: Throwable) {
            httpCapture.duration = (System.currentTimeMillis() - startOfRequest)
            FloatHttpDatabase.getDatabase().getHttpCaptureDao().insert(httpCapture)
            throw e
        }
        httpCapture.duration = (System.currentTimeMillis() - startOfRequest)
        FloatHttpDatabase.getDatabase().getHttpCaptureDao().insert(httpCapture)
        response.body?.run {
            // A gzip body is read unpacked from a peeked copy when that copy is small enough.
            val peekSource = if (TextUtils.equals("gzip", response.headers["Content-Encoding"])) response.peekBody(250000L).source() else null
            // Example: a 300000-byte gzip body fills the peek to 250000, which is not below the
            // limit, so the raw compressed source is used instead.
            val source: BufferedSource = if (peekSource != null && peekSource.buffer.size < 250000L) {
                GzipSource(peekSource).buffer()
            } else {
                response.body!!.source()
            }
            // This loads the whole body into the source's buffer without consuming it, so the body
            // can still be read further down the chain.
            source.request(Long.MAX_VALUE)

            // A charset in the content type, such as charset=ISO-8859-1, replaces UTF-8, and a
            // charset that cannot be resolved is ignored.
            source.buffer.use { buffer ->
                contentType()?.let { type ->
                    runCatching { type.charset(charset) }.getOrNull()?.let { charset = it }
                }

                // Bodies that look binary are not stored.
                try {
                    val copy = Buffer()
                    // At most the first 64 bytes and 16 code points are checked: a NUL code point
                    // ends the capture, while a newline counts as whitespace and passes.
                    buffer.copyTo(copy, 0L, if (buffer.size >= 64L) 64L else buffer.size)
                    for (i in 0..15) {
                        if (copy.exhausted()) break
                        val c = copy.readUtf8CodePoint()
                        // Because use is inline, these returns leave intercept itself and skip
                        // convertResponse and the last insert, so the stored row keeps no response
                        // data.
                        if (Character.isISOControl(c) && !Character.isWhitespace(c)) return response
                    }
                } catch (e: EOFException) {
                    return response
                }

                httpCapture.convertResponse(response)
                // Decoding a clone leaves the buffered bytes in place.
                httpCapture.responseBody = buffer.clone().readString(charset)
            }
        }
        FloatHttpDatabase.getDatabase().getHttpCaptureDao().insert(httpCapture)
        return response
    }
}
