package app.logging

import app.bundle.BaseLogger

/**
 * A logger that writes through this one under [name]: calls that pass the default tag (no tag set
 * with tag()) are logged with [name] as their tag.
 */
internal fun BaseLogger.withName(name: String): BaseLogger {
    val parent = this
    return object : BaseLogger() {
        override fun log(priority: Int, tag: String?, e: Throwable?, message: () -> Any?) {
            parent.log(priority, if (tag == null || tag == "IfLog") name else tag, e, message)
        }
    }
}
