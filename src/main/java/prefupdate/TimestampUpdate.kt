package prefupdate

import kotlin.coroutines.Continuation

/**
 * Produces the value a stored setting is updated to; [kind] picks which. Kind 1 is the current
 * time in milliseconds (the last painting request time). [completion] is unused.
 */
class TimestampUpdate(private val kind: Int, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        1 -> System.currentTimeMillis()
        else -> throw IllegalArgumentException("TimestampUpdate has no case $kind")
    }
}
