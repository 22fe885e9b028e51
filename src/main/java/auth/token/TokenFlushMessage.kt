/*
 * Supplies the log text that reports whether the token prefs write succeeded.
 */
package auth.token

import kotlin.jvm.internal.Lambda

class TokenFlushMessage(val flushed: Boolean) : Lambda<Any>(0),
    Function0<Any> {
    override fun invoke(): Any {
        return "flush token: $flushed"
    }
}
