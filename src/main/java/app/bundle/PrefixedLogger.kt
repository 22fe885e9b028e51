/*
 * Forwards log calls to a parent logger. Kind PREFIX puts tag2 in front of the message through
 * ConcatMessage and keeps the caller's tag. Any other kind replaces the tag with tag2 and passes
 * the message through unchanged.
 */
package app.bundle

internal class PrefixedLogger(val parent: BaseLogger, val tag2: String?, val kind: Int) : BaseLogger() {

    override fun log(priority: Int, tag: String?, e: Throwable?, message: () -> Any?) {
        return when (kind) {
            PREFIX -> {
                (parent as PrefixedLogger).log(priority, tag, e, ConcatMessage(tag2, message))
            }
            else -> {
                parent.log(priority, this.tag2, e, message)
            }
        }
    }

    companion object {
        const val PREFIX = 0
        const val SUFFIX = 1
    }

}
