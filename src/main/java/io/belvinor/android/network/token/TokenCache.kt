/*
 * Keeps the access and refresh tokens for one client in memory and in SharedPreferences named
 * after the client key. The constructor loads both from disk. updateTokenWithResponse takes new
 * values from the headers of successful responses and writes both back. clear empties both stores.
 */
package io.belvinor.android.network.token

import android.content.Context
import android.content.SharedPreferences
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Response

private const val TOKEN_PREFS_PREFIX = "token_prefs_"

class TokenCache(context: Context, clientKey: String, token: IfToken) {

    private val tokenPrefs: SharedPreferences

    private val tokenMap = ConcurrentHashMap<String, String>()

    private val accessKey: String = token.accessKey
    private val refreshKey: String = token.refreshKey

    init {
        tokenPrefs = context.getSharedPreferences(
            TOKEN_PREFS_PREFIX + clientKey,
            Context.MODE_PRIVATE
        )
        // A missing stored value becomes "", so after init the map holds both keys until clear.
        tokenMap[accessKey] = tokenPrefs.getString(accessKey, "") ?: ""
        tokenMap[refreshKey] = tokenPrefs.getString(refreshKey, "") ?: ""
    }

    fun updateTokenWithResponse(response: Response) {
        // Unsuccessful responses leave the tokens untouched, even when they carry token headers.
        if (!response.isSuccessful) return

        val headers = response.headers
        val accessToken = headers[accessKey] ?: ""
        val refreshToken = headers[refreshKey] ?: ""

        // An absent or empty header keeps the old token. A reply that carries only a new access
        // token therefore keeps the current refresh token.
        if (accessToken.isNotEmpty()) {
            tokenMap[accessKey] = accessToken
        }

        if (refreshToken.isNotEmpty()) {
            tokenMap[refreshKey] = refreshToken
        }

        // Both keys are written back each time. apply() saves in the background, while the map
        // already holds the new values.
        tokenPrefs.edit().apply {
            putString(accessKey, tokenMap[accessKey] ?: "")
            putString(refreshKey, tokenMap[refreshKey] ?: "")
        }.apply()
    }

    fun accessToken(): String = tokenMap[accessKey] ?: ""

    /**
     * Returns the header name, not the token value.
     */
    fun accessTokenHeader(): String = accessKey

    fun refreshToken(): String = tokenMap[refreshKey] ?: ""

    fun clear() {
        tokenMap.clear()
        tokenPrefs.edit().clear().apply()
    }
}
