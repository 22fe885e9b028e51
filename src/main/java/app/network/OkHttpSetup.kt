/*
 * Acts as a one-argument function that adds token handling to an OkHttpClient.Builder. Each call
 * creates a SessionStore for the account, records it as holder.retryPolicy, and builds one
 * TokenAuthState. That state is handed to both the MultiCallback authenticator and the
 * TokenRefreshInterceptor, and the same builder is returned.
 */
package app.network

import android.content.Context
import app.core2.MultiCallback
import app.home.IndexedSupplier
import app.network.sign.TokenAuthState
import session.SessionStore
import auth.token.IfToken
import auth.token.TokenRefreshInterceptor
import kotlin.jvm.internal.Lambda
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicBoolean

class OkHttpSetup(
    private val context: Context,
    private val accountId: String,
    private val session: IfToken,
    private val tokenRefresherProvider: IndexedSupplier,
    private val holder: NetworkConfig
) :
    Lambda<Any>(1), Function1<Any, Any> {
    /**
     * The argument must be an OkHttpClient.Builder, otherwise the cast below throws
     * ClassCastException.
     */
    override fun invoke(builder: Any): Any {
        val store =
            SessionStore(context, accountId, session)
        holder.retryPolicy = store
        // One instance is shared by the authenticator and the interceptor
        val proxy = TokenAuthState()
        proxy.clientKey = accountId
        proxy.store = store
        // These fields are all set before the state is passed on, so the authenticator and the
        // interceptor see the same flag and lock.
        proxy.refreshing = AtomicBoolean(false)
        proxy.lock = Any()
        return (builder as OkHttpClient.Builder).authenticator(
            MultiCallback(
                session,
                tokenRefresherProvider,
                proxy
            )
        )
            .addInterceptor(
                TokenRefreshInterceptor(
                    proxy, store
                )
            )
    }
}
