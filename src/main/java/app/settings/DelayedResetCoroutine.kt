/*
 * Suspends for 600 ms, then asks WidgetRegistry for system-info widgets.
 */
package app.settings

import app.widget5.WidgetRegistry
import kotlinx.coroutines.delay

suspend fun delayedResetCoroutine() {
    delay(600)
    WidgetRegistry.requestSystemInfoWidgets()
}
