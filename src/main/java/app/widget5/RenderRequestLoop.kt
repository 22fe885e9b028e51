/*
 * Runs one guarded render pass for the host widget, waiting a second when the shared HTTP clients
 * are not initialized yet.
 */
package app.widget5

import app.headers.HttpClients
import kotlinx.coroutines.delay

class RenderRequestLoop(private val host: BaseWidget<*>) {
    suspend fun renderLoop() {
        try {
            if (!host.isAdded()) return
            // Give initialization a moment before the first request
            if (!HttpClients.initialized) {
                delay(1000L)
            }
            host.onRequest(null)
            host.requestRender(null)
        } catch (renderError: Throwable) {
            // Any throwable, cancellation included, goes to the host with a null widget id.
            host.onRenderException(null, renderError)
        }
    }
}
