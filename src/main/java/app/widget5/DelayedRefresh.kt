/*
 * Waits two seconds, then has WidgetRegistry run trackUseWidgetCheck.
 */
package app.widget5

import kotlinx.coroutines.delay

class DelayedRefresh {
    suspend fun run() {
        delay(2000L)
        WidgetRegistry.trackUseWidgetCheck()
    }
}
