/*
 * Requests a render for one widget unless it is not added and not forced; any Throwable, including
 * cancellation during the delay, goes to onRenderException.
 */
package app.widget5

import app.headers.HttpClients
import kotlinx.coroutines.delay
import app.log.Logger

internal suspend fun BaseWidget<*>.renderRetryCoroutine(
    appWidgetId: Int,
    force: Boolean,
) {
    try {
        if (!isAdded(id = appWidgetId) && !force) return

        Logger.debug(null) { "${this@renderRetryCoroutine.javaClass.simpleName} request render" }
        // Waits one second only once, then continues even if HttpClients is still not initialized.
        if (!HttpClients.initialized) delay(1000L)
        onRequest(appWidgetId)
        requestRenderForCommon(appWidgetId)
    } catch (e: Throwable) {
        onRenderException(appWidgetId, e)
    }
}
