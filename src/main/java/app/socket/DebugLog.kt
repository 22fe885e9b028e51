package app.socket

import java.util.concurrent.CopyOnWriteArraySet

object DebugLog {

    /**
     * Copy-on-write set, so listeners can be iterated while others are being added.
     */
    private val errorListeners = CopyOnWriteArraySet<Function0<Unit>>()

    const val DEFAULT_LEVEL = 0

    // Messages are discarded.
    @JvmStatic
    fun logDebug(content: String) {
    }

    // Messages and errors are discarded.
    @JvmStatic
    fun logError(content: String, e: Throwable?) {
    }
}
