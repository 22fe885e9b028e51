/*
 * Adapts a CookieStore to OkHttp's CookieJar, so OkHttp's load and save callbacks go straight to
 * the store.
 */
package io.belvinor.android.network.cookie

import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl

class IfCookieJar(private val cookieStore: CookieStore) : CookieJar {

    override fun loadForRequest(url: HttpUrl): List<Cookie> {
        return cookieStore.get(url)
    }

    override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
        cookieStore.add(url, cookies)
    }
}
