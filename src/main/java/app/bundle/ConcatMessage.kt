/*
 * Lazily joins a string with a message function's result: kind 0 yields prefix plus message, other
 * kinds yield message, " - ", then suffix.
 */
package app.bundle

internal class ConcatMessage private constructor(
    val kind: Int,
    val host: () -> Any?,
    val host2: String?,
) : () -> String {
    constructor(prefix: String?, message: () -> Any?) : this(0, message, prefix)

    constructor(message: () -> Any?, suffix: String?) : this(1, message, suffix)

    override fun invoke() = when (kind) {
        0 -> {
            "$host2${host()}"
        }
        else -> {
            "${host()} - $host2"
        }
    }
}
