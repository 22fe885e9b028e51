package app.bundle

import android.util.Log

internal abstract class BaseLogger {
    /**
     * Per-thread pending tag, set by tag() and cleared by the next log call.
     */
    private val tag = ThreadLocal<String?>()

    abstract fun log(priority: Int, tag: String?, e: Throwable?, message: () -> Any?)

    // Returns the tag set for the current thread only once, falling back to the default tag.
    fun consumeTag(): String {
        var tag = tag.get()
        if (tag != null) {
            this.tag.remove()
        }
        return tag ?: "IfLog"
    }

    fun error(message: String? = null, e: Throwable? =  null) {
        return log(Log.ERROR, consumeTag(), e, LogMessage(message, LogMessage.ERROR))
    }

    fun debug(message: () -> Any?) {
        return log(Log.DEBUG, consumeTag(), null, message)
    }

    /**
     * Passing null makes the next call use the default tag.
     */
    fun tag(tag: String?) {
        this.tag.set(tag)
    }
}
