package dispatch

import android.os.Handler
import transfer.TaskHandler

/**
 * Hands the results of a transcode to its [listener] on [handler]'s thread. The constructor's
 * char and [kind] are the callers' construction tag.
 */
class CallbackDispatcher(marker: Char, @JvmField val kind: Int) {
    @JvmField
    var handler: Handler? = null

    @JvmField
    var listener: TaskHandler? = null

    fun dispatchCompleted() {
        post { listener?.onCompleted() }
    }

    fun dispatchFailed(error: Throwable) {
        post { listener?.onFailed(error) }
    }

    private fun post(block: () -> Unit) {
        val target = handler
        if (target == null) {
            block()
        } else {
            target.post(block)
        }
    }
}
