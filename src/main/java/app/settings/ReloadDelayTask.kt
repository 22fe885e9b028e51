/*
 * Waits one second, then requests a system-info widget refresh.
 */
package app.settings

import app.widget5.WidgetRegistry
import kotlinx.coroutines.delay

suspend fun reloadDelayTask() {
  delay(1000)
  WidgetRegistry.requestSystemInfoWidgets()
}
