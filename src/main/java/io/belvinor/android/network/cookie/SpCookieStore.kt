/*
 * Persists cookies in a SharedPreferences file named per client key and mirrors them in a
 * two-level map: getTopLevelDomain key, then cookie key. The constructor rebuilds the map from
 * prefs. add, remove and removeAll update the map first and then rewrite prefs, while get reads
 * only the map. Prefs hold a domain entry listing that domain's cookie keys, plus one entry per
 * cookie holding the cookie as hex-encoded Gson JSON.
 */
package io.belvinor.android.network.cookie

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import io.belvinor.android.network.util.byteArrayToHexString
import io.belvinor.android.network.util.getTopLevelDomain
import io.belvinor.android.network.util.hexStringToByteArray
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Cookie
import okhttp3.HttpUrl

class SpCookieStore(context: Context, clientKey: String) : CookieStore {

    private val memCookies = ConcurrentHashMap<String, ConcurrentHashMap<String, IfCookie>>()
    private val cookiePrefs: SharedPreferences
    private val gson = Gson()

    init {
        cookiePrefs = context.getSharedPreferences(COOKIE_PREFS_PREFIX + clientKey, Context.MODE_PRIVATE)
        // Each domain entry lists its cookie keys; each cookie is stored hex-encoded under its own key.
        cookiePrefs.all.forEach {
            // Every stored key is treated as a domain entry and normalised with getTopLevelDomain.
            val topLevelDomain = it.key.getTopLevelDomain()
            val cookieKeyStr = it.value as? String
            // Non-string or empty values carry no cookie keys and are skipped.
            if (cookieKeyStr.isNullOrEmpty()) return@forEach
            for (name in cookieKeyStr.split(SEPARATOR)) {
                val encodeCookieStr = cookiePrefs.getString(COOKIE_NAME_PREFIX + name, "") ?: ""
                if (encodeCookieStr.isEmpty()) continue
                val decodeCookie = decodeCookie(encodeCookieStr)
                if (decodeCookie != null) {
                    // putIfAbsent creates the bucket first, which is what keeps the !! on the next
                    // line from failing.
                    memCookies.putIfAbsent(topLevelDomain, ConcurrentHashMap())
                    memCookies[topLevelDomain]!![name] = decodeCookie
                } else {
                    // A cookie that cannot be decoded is deleted from prefs, so it is not retried
                    // on the next load.
                    cookiePrefs.edit {
                        remove(COOKIE_NAME_PREFIX + name)
                    }
                }
            }
        }
    }

    override fun add(url: HttpUrl, cookies: List<Cookie>) {
        cookies.forEach { cookie ->
            val ifCookie = IfCookie.fromOkCookie(cookie)
            // The key uses the cookie's own name and domain, while the bucket uses the request
            // host's top-level domain.
            val cookieKey = cookie.getCookieKey()
            val topLevelDomain = url.host.getTopLevelDomain()
            // The stored domain is overwritten with the request host's top-level domain rather
            // than the cookie's.
            ifCookie.domain = topLevelDomain
            if (ifCookie.isNotExpired()) {
                memCookies.putIfAbsent(topLevelDomain, ConcurrentHashMap())
                // A live cookie without a value is not stored, which leaves any earlier entry
                // under the same key in place.
                if (ifCookie.hasValue()) memCookies[topLevelDomain]!![cookieKey] = ifCookie
            } else {
                memCookies[topLevelDomain]?.remove(cookieKey)
            }
            // The domain entry is rebuilt from the map's current keys, so after an expiry it no
            // longer lists this key.
            cookiePrefs.edit {
                putString(topLevelDomain, memCookies[topLevelDomain].cookieKeyStr())
                putString(COOKIE_NAME_PREFIX + cookieKey, encodeCookie(ifCookie))
            }
        }
    }

    override fun get(key: HttpUrl): List<Cookie> {
        val cookies = mutableListOf<Cookie>()
        val topLevelDomain = key.host.getTopLevelDomain()
        // Only the request host's bucket is read; an unknown domain yields an empty list.
        memCookies.takeIf {
            it.containsKey(topLevelDomain)
        }?.get(topLevelDomain)
            ?.values
            ?.forEach {
                // Expired cookies are skipped here but stay in the map.
                if (!it.isNotExpired()) return@forEach
                it.domain = topLevelDomain
                // The cookie is rebuilt by parsing its string form against the request URL. A null
                // parse result is skipped.
                cookies += Cookie.parse(key, it.toString()) ?: return@forEach
            }
        return cookies
    }

    override fun remove(url: HttpUrl, cookie: Cookie): Boolean {
        val cookieKey = cookie.getCookieKey()
        val topLevelDomain = url.host.getTopLevelDomain()
        // Removal happens only when this exact key sits in this domain's bucket; otherwise prefs
        // are left untouched and false is returned.
        if (memCookies.containsKey(topLevelDomain) && memCookies[topLevelDomain]!!.containsKey(cookieKey)) {
            memCookies[topLevelDomain]?.remove(cookieKey)
            cookiePrefs.edit {
                remove(COOKIE_NAME_PREFIX + cookieKey)
                putString(topLevelDomain, memCookies[topLevelDomain].cookieKeyStr())
            }
            return true
        }
        return false
    }

    override fun removeAll(): Boolean {
        memCookies.clear()
        // clear() empties only this client's prefs file.
        cookiePrefs.edit {
            clear()
        }
        return true
    }

    private fun encodeCookie(cookie: IfCookie?): String? {
        // The chain runs IfCookie to JSON, then bytes, then hex. A null cookie gives null.
        return cookie?.let(gson::toJson)?.toByteArray()?.let(::byteArrayToHexString)
    }

    private fun decodeCookie(cookieHexString: String): IfCookie? {
        val json = String(hexStringToByteArray(cookieHexString))
        return try {
            // Malformed JSON yields null, which the constructor treats as an undecodable cookie.
            gson.fromJson(json, IfCookie::class.java)
        } catch (e: JsonSyntaxException) {
            null
        }
    }
}
