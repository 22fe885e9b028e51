package auth.token

import function.ComposeFunctions
import kotlin.jvm.internal.Lambda

class TokenFlushMessage(val flushed: Boolean) : Lambda<Any>(0),
    ComposeFunctions.Function0<Any> {
    override fun invoke(): Any {
        // flushed is the commit() result, logged as true or false.
        return "flush token: $flushed"
    }
}
