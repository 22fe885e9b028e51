package app.network.sign

import okhttp3.Request
import session.SessionStore
import java.util.concurrent.atomic.AtomicBoolean

/**
 * The token state one request client shares between its authenticator and its interceptor: the
 * client's key and token store, the refresh-in-progress flag and the lock refreshes run under.
 */
class TokenAuthState {
    lateinit var clientKey: String

    lateinit var store: SessionStore

    lateinit var refreshing: AtomicBoolean

    lateinit var lock: Any

    /**
     * Adds the stored access and refresh tokens under their header names; an empty token is left
     * out rather than sent as an empty header.
     */
    fun addAuthHeaders(request: Request): Request {
        val accessToken = store.tokens[store.accessTokenKey] ?: ""
        val refreshToken = store.tokens[store.refreshTokenKey] ?: ""
        val builder = request.newBuilder()
        if (accessToken.isNotEmpty()) {
            builder.header(store.accessTokenKey, accessToken)
        }
        if (refreshToken.isNotEmpty()) {
            builder.header(store.refreshTokenKey, refreshToken)
        }
        return builder.build()
    }
}
