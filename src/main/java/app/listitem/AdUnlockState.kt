/*
 * Waits ten seconds, then removes the service's floating view.
 */
package app.listitem

import io.belvinor.android.box.setting.domain.WidgetAccessibility
import kotlinx.coroutines.delay

suspend fun WidgetAccessibility.removeFloatViewAfterDelay() {
    delay(10000)
    removeFloatView()
}
