package app.webview.bridge

import io.belvinor.android.webview.hybrid.method.HybridAction

/**
 * A native handler for one bridge method; answers go back to the page through [host].
 */
abstract class HybridActionBase(host: HybridHost?) {

    val host: HybridHost = host!!

    abstract fun handleAction(action: HybridAction)

    /** Called once the host has stored this handler. */
    open fun onRegistered() {}

    /** Stops the work in flight for the current action. */
    open fun cancel() {}

    /** Releases what the handler holds; the host is going away. */
    open fun close() {}

    /** The web view was detached: stop and release everything. */
    fun onDestroy() {
        cancel()
        close()
    }
}
