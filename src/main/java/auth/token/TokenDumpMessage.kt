package auth.token

import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.jvm.internal.Lambda
import session.SessionStore

class TokenDumpMessage(
    val state: SessionStore,
    val messageType: Int
) : Lambda<Any>(0), Function0<Any> {

    /**
     * The text is built only when invoked. Type 1 logs the prefs file size, and every other type
     * logs the token names.
     */
    override fun invoke(): Any {
        return when (messageType) {
            // Only the token names are logged, never their values
            0 -> "tokens: ${(state.tokens as ConcurrentHashMap<*, *>).keys}"
            1 -> {
                val prefsFile = state.prefsFile as File
                // The file holds the token values, so only its size is logged
                "dump token prefs: ${prefsFile.length()} bytes"
            }

            else -> "tokens: ${(state.tokens as ConcurrentHashMap<*, *>).keys}"
        }
    }
}
