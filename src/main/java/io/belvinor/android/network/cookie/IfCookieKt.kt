@file:JvmName("IfCookieKt")

package io.belvinor.android.network.cookie

import okhttp3.Cookie

/**
 * Copies every attribute of the OkHttp cookie, so toString can rebuild it for Cookie.parse.
 */
internal fun IfCookie.Companion.fromOkCookie(cookie: Cookie): IfCookie = IfCookie().apply {
    name = cookie.name
    value = cookie.value
    domain = cookie.domain
    path = cookie.path
    expiresAt = cookie.expiresAt
    hostOnly = cookie.hostOnly
    httpOnly = cookie.httpOnly
    persistent = cookie.persistent
    secure = cookie.secure
}
