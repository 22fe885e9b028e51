/*
 * Shared helpers for building OkHttp requests: query URLs, header sets and JSON or multipart
 * bodies from HttpParams. It also holds Gson parsing wrappers, hex and MD5 encoding, and HTTP date
 * formatting. The functions share no state and can be called in any order.
 */
package io.belvinor.android.network.util

import android.net.Uri

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.domain.HttpHeaders
import io.belvinor.android.network.domain.HttpParams

import java.io.InputStream
import java.io.InputStreamReader
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import okhttp3.Headers
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.internal.UTC

/**
 * Keeps only the last two dot-separated labels, so "api.shop.example.com" gives "example.com".
 * Hosts with two or fewer labels, like "example.com", come back unchanged, and null or empty input
 * gives "".
 */
internal fun String?.getTopLevelDomain(): String {
    val hostStr = this ?: ""
    if (hostStr.isEmpty()) return hostStr

    val list = hostStr.split(".")
    return if (list.size <= 2) hostStr
    else String.format("%s.%s", list[list.size - 2], list[list.size - 1])
}

/**
 * Malformed JSON yields null instead of throwing JsonSyntaxException, and a null input is handed
 * to Gson as "".
 */
inline fun <reified T> Gson.fromJson(json: String?): T? {
    return try {
        fromJson(json ?: "", T::class.java)
    } catch (e: JsonSyntaxException) {
        null
    }
}

internal fun <T> Gson.fromJson(inputStream: InputStream, clazz: Class<T>): T? {
    return fromJson(InputStreamReader(inputStream), clazz)
}

/**
 * Writes two uppercase digits per byte, padding values below 0x10 so that 0x0A becomes "0A" rather
 * than "A".
 */
internal fun byteArrayToHexString(bytes: ByteArray): String {
    val sb = StringBuilder(bytes.size * 2)
    for (byte in bytes) {
        // Masking undoes sign extension, so byte -1 becomes 255 and encodes as "FF".
        val i = byte.toInt() and 0xFF
        if (i < 0x10) {
            sb.append('0')
        }
        sb.append(Integer.toHexString(i))
    }
    return sb.toString().uppercase(Locale.US)
}

/**
 * Reads the string two characters at a time, high nibble first, so "0AFF" becomes bytes 0x0A and
 * 0xFF.
 */
internal fun hexStringToByteArray(hexString: String): ByteArray {
    val len = hexString.length
    val data = ByteArray(len / 2)
    for (i in 0 until len step 2) {
        data[i / 2] = ((Character.digit(hexString[i], 16) shl 4) + Character.digit(
            hexString[i + 1],
            16
        )).toByte()
    }
    return data
}

/**
 * http 协议的 date 格式
 * */
internal fun Date.toHttpDateString() = SimpleDateFormat(
    "EEE, dd MMM yyyy HH:mm:ss 'GMT'",
    Locale.US
).apply {
    // Strict parsing plus a UTC zone makes the literal 'GMT' suffix in the pattern accurate.
    isLenient = false
    timeZone = UTC
}.format(this)

/**
 * Entries with null values are dropped, and all others are appended via toString, with Uri.Builder
 * encoding them.
 */
internal fun createUrlFromParams(url: String, params: Map<String, Any?>): String {
    val uriBuilder = Uri.parse(url).buildUpon()
    params.entries.forEach { (k, v) ->
        if (v != null) uriBuilder.appendQueryParameter(k, v.toString())
    }
    return uriBuilder.build().toString()
}

/**
 * With an empty map the builder is returned untouched; otherwise its whole header set is replaced
 * by these entries.
 */
internal fun appendHeaders(builder: Request.Builder, headers: HttpHeaders): Request.Builder {
    if (headers.headers.isEmpty()) return builder
    val headersBuilder = Headers.Builder()
    headers.headers.entries.forEach {
        headersBuilder.add(it.key, it.value)
    }
    builder.headers(headersBuilder.build())
    return builder
}

/**
 * Without files, urlParams are serialized as one JSON body, including null values as Gson handles
 * them. With any file, a multipart form is sent in which nulls are skipped and each file's path is
 * used as its filename.
 */
internal fun createRequestBodyFromParams(params: HttpParams): RequestBody {
    return if (params.fileParams.isEmpty()) {
        // 全部都是普通参数
        val json = IfNet.gson().toJson(params.urlParams)
        json.toRequestBody(HttpParams.MEDIA_TYPE_JSON)
    } else {
        // 上传文件只能用 Form
        MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            params.urlParams.entries.filter { it.value != null }.forEach { (key, value) ->
                // 参数
                addFormDataPart(key, value.toString())
            }
            params.fileParams.entries.forEach { (key, file) ->
                // 文件
                addFormDataPart(
                    name = key,
                    filename = file.path,
                    file.asRequestBody(HttpParams.MEDIA_TYPE_STREAM)
                )
            }
        }.build()
    }
}

/**
 * Hashes the UTF-8 bytes and returns 32 lowercase hex digits, unlike the uppercase output of
 * byteArrayToHexString.
 */
internal fun md5(text: String): String {
    val digest = MessageDigest.getInstance("MD5")
    val result = digest.digest(text.toByteArray())
    val sb = StringBuffer()
    result.forEach {
        //获取低八位有效值
        val i: Int = it.toInt() and 0xff
        //将整数转化为16进制
        var hexString = Integer.toHexString(i)
        if (hexString.length < 2) {
            //如果是一位的话, 补0
            hexString = "0$hexString"
        }
        sb.append(hexString)
    }
    return sb.toString()
}
