/*
 * Supplies fixed token status texts as no-argument functions, each picked by messageId, and any id
 * above 2 gives the refresh failure text.
 */
package auth.token

import kotlin.jvm.internal.Lambda

class TokenMessage(arity: Int, val messageId: Int) : Lambda<Any>(arity),
    Function0<Any> {

    override fun invoke(): Any {
        return when (messageId) {
            0 -> "token expired!"
            1 -> "token prefs doesn't exist!"
            2 -> "token refresh success"
            else -> "token refresh failed"
        }
    }

    /**
     * These are shared instances, one per text, so callers can pass them instead of building new
     * ones.
     */
    companion object {
        @JvmField
        val TOKEN_EXPIRED = TokenMessage(0, 0)

        @JvmField
        val PREFS_MISSING = TokenMessage(0, 1)

        @JvmField
        val REFRESH_SUCCESS = TokenMessage(0, 2)

        @JvmField
        val REFRESH_FAILED = TokenMessage(0, 3)
    }
}
