/*
 * Contract for cookie storage keyed by HttpUrl: add, look up, remove one, clear all.
 */
package io.belvinor.android.network.cookie

import okhttp3.Cookie
import okhttp3.HttpUrl

interface CookieStore {

    fun add(url: HttpUrl, cookies: List<Cookie>)

    fun get(key: HttpUrl): List<Cookie>

    fun remove(url: HttpUrl, cookie: Cookie): Boolean

    fun removeAll(): Boolean
}
