/*
 * Constants and helpers for SpCookieStore's prefs layout: key prefixes, the separator for a
 * domain's key list, and building and joining cookie keys.
 */
@file:JvmName("SpCookieStoreKt")

package io.belvinor.android.network.cookie

import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie

internal const val COOKIE_PREFS_PREFIX = "cookie_prefs_"
internal const val COOKIE_NAME_PREFIX = "cookie_"
internal const val SEPARATOR = ","

internal fun Cookie.getCookieKey(): String {
    // Name and domain are joined directly; for example, "sid" and "example.com" become
    // "sidexample.com".
    return "$name$domain"
}

internal fun ConcurrentHashMap<String, IfCookie>?.cookieKeyStr(): String {
    // A null bucket gives "". Keys "a" and "b" join to "a,b", in the map's iteration order.
    return this?.keys()?.toList()?.joinToString(SEPARATOR) ?: ""
}
