/*
 * Lets only one of several concurrent 401s run a token refresh, using an atomic flag and a lock.
 * The caller that flips the flag runs the refresh request through IfNet while it holds the lock.
 * Other callers sleep 100 ms, wait for the lock, then reuse the outcome. After a success the flag
 * stays set for 5 seconds, so callers in that window skip a new refresh and get the cached tokens.
 * A failed refresh clears the flag at once.
 */
package io.belvinor.android.network.token

import io.belvinor.android.network.IfNet
import io.belvinor.android.network.util.Logger
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Request

class TokenHelper(
    private val clientKey: String,
    private val token: IfToken,
    private val tokenCache: TokenCache
) {
    private val tokenAvailable = AtomicBoolean(false)

    private val lock = Any()

    fun refreshToken(request: Request): Request? {
        // compareAndSet 如果抢占到了，则执行 continue
        val continueRefreshToken = tokenAvailable.compareAndSet(false, true)

        if (!continueRefreshToken) {
            // This lowers the chance that a waiting caller takes the lock before the winner. If it
            // did, it would see the flag already true and return the old tokens before the refresh
            // had run.
            Thread.sleep(100)
        }

        synchronized(lock) {
            if (continueRefreshToken) {
                if (!IfNet
                        .client(clientKey)
                        .get(token.refreshApi)
                        .exec()
                        .isSuccessFul
                ) {
                    Logger.e("token refresh failed")
                    // Clearing the flag makes waiting callers see false and return null, and lets
                    // a later 401 try again.
                    tokenAvailable.set(false)
                    return null
                } else {
                    Logger.i("token refresh success")
                    // 5 秒后重置状态，允许再次刷新
                    IfNet.runOnUiThread(5000) {
                        tokenAvailable.set(false)
                    }
                }
            }

            // Example: the winner succeeds at t=0. A second 401 at t=2 s fails the compareAndSet,
            // waits, sees true, and is retried with the cached tokens without a new refresh.
            return if (tokenAvailable.get()) requestWithToken(request)
            else null
        }
    }

    fun requestWithToken(request: Request): Request {
        val accessToken = tokenCache.accessToken()
        val refreshToken = tokenCache.refreshToken()

        val builder = request.newBuilder()

        if (accessToken.isNotEmpty()) {
            builder.header(token.accessKey, accessToken)
        }
        if (refreshToken.isNotEmpty()) {
            builder.header(token.refreshKey, refreshToken)
        }
        return builder.build()
    }
}
