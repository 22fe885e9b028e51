package app.widget5

import appstate.AppStatus
import kotlinx.coroutines.delay
import logging.debugLog

internal suspend fun BaseWidget<*>.renderRetryCoroutine(
    appWidgetId: Int,
    force: Boolean,
) {
    try {
        // Widgets that are not added are skipped unless force is set.
        if (!isAdded(appWidgetId = appWidgetId) && !force) return

        debugLog(null) { "${this@renderRetryCoroutine.javaClass.simpleName} request render" }
        // Waits only once; rendering goes ahead without checking readiness again.
        if (!AppStatus.isReady) delay(1000L)
        onRequest(appWidgetId)
        requestRenderForCommon(appWidgetId)
    } catch (e: Throwable) {
        onRenderException(appWidgetId, e)
    }
}
