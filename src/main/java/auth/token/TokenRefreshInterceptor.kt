/*
 * Adds auth headers to each outgoing request and, on a successful reply, takes new access and
 * refresh tokens from the response headers, caches them in the SessionStore token map and writes
 * both to SharedPreferences. The header names come from the SessionStore keys, so the same names
 * are used for the headers, the cache and the prefs. The logged messages are built only from token
 * names, the write result and the prefs file size. The response is returned unchanged in every
 * case.
 */
package auth.token

import android.content.SharedPreferences
import app.bundle.LogMessage
import app.log.IfNetHolder
import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Response
import app.network.sign.TokenAuthState
import session.SessionStore

class TokenRefreshInterceptor(
    val tokenProvider: TokenAuthState,
    val prefsState: SessionStore
) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(tokenProvider.addAuthHeaders(chain.request()))
        val refreshTokenName = prefsState.refreshTokenKey as String
        val accessTokenName = prefsState.accessTokenKey as String
        val tokenCache = prefsState.tokens as ConcurrentHashMap<String, String>

        if (response.isSuccessful) {
            val headers = response.headers
            val accessToken = headers[accessTokenName] ?: ""
            val refreshToken = headers[refreshTokenName] ?: ""

            // Nothing is cached, written or logged unless at least one token header is present and
            // non-empty.
            if (accessToken.isNotEmpty() || refreshToken.isNotEmpty()) {
                val logger = IfNetHolder.defaultLogger
                // Only the token names are logged, never their values
                if (accessToken.isNotEmpty()) {
                    logger.log(4, logger.consumeTag(), null,
                        LogMessage(accessTokenName, 5))
                }
                if (refreshToken.isNotEmpty()) {
                    logger.log(4, logger.consumeTag(), null,
                        LogMessage(refreshTokenName, 6))
                }

                if (accessToken.isNotEmpty()) {
                    tokenCache[accessTokenName] = accessToken
                }

                if (refreshToken.isNotEmpty()) {
                    tokenCache[refreshTokenName] = refreshToken
                }

                // Type 2 falls to the default branch of TokenDumpMessage, so this logs the cached
                // token names.
                logger.log(4, logger.consumeTag(), null,
                    TokenDumpMessage(prefsState, 2))

                // Both keys are written from the cache, so a token missing from this response
                // keeps its earlier cached value; commit blocks and returns whether the write
                // succeeded.
                val saved = (prefsState.prefs as SharedPreferences)
                    .edit()
                    .putString(accessTokenName, tokenCache[accessTokenName] ?: "")
                    .putString(refreshTokenName, tokenCache[refreshTokenName] ?: "")
                    .commit()

                logger.log(4, logger.consumeTag(), null,
                    TokenFlushMessage(saved))

                if ((prefsState.prefsFile as File).exists()) {
                    logger.log(4, logger.consumeTag(), null,
                        TokenDumpMessage(prefsState, 1))
                } else {
                    logger.log(4, logger.consumeTag(), null,
                        TokenMessage.PREFS_MISSING)
                }
            }
        }

        return response
    }
}
