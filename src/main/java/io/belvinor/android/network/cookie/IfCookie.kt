/*
 * Holds one cookie's attributes in mutable fields, and renders them as a Set-Cookie style string.
 * isNotExpired treats non-persistent cookies as always valid, and compares persistent ones with
 * the current time in milliseconds.
 */
package io.belvinor.android.network.cookie

import androidx.annotation.Keep
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import okhttp3.internal.UTC

@Keep
class IfCookie {

    var name: String? = null
    var value: String? = null
    var domain: String? = null
    var path: String? = null
    /**
     * Epoch milliseconds. It is compared with currentTimeMillis and passed to Date.
     */
    var expiresAt = 0L
    var hostOnly = false
    var httpOnly = false
    var persistent = false
    var secure = false

    companion object

    /**
     * False for both a null and an empty value.
     */
    fun hasValue() = value.isNullOrEmpty().not()

    fun isNotExpired(): Boolean {
        // A session cookie counts as unexpired whatever expiresAt holds.
        if (!persistent) {
            return true
        }
        return expiresAt > System.currentTimeMillis()
    }

    override fun toString() = buildString {
        append(name)
        append('=')
        append(value)
        if (persistent) {
            // Long.MIN_VALUE is rendered as max-age=0, not as a date.
            if (expiresAt == Long.MIN_VALUE) {
                append("; max-age=0")
            } else {
                append("; expires=")
                // The US locale keeps day and month names in English, and the UTC zone matches the
                // literal GMT suffix.
                val format: DateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
                    isLenient = false
                    timeZone = UTC
                }
                append(format.format(Date(expiresAt)))
            }
        }
        // Host-only cookies omit the domain attribute.
        if (!hostOnly) {
            append("; domain=")
            append(domain)
        }
        append("; path=")
        append(path)
        if (secure) {
            append("; secure")
        }
        if (httpOnly) {
            append("; httponly")
        }
    }
}
