/*
 * Emits Unit repeatedly, waiting the source's refresh interval after each emission, until the
 * collecting coroutine is cancelled.
 */
package standby.widget

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

internal suspend fun FlowCollector<Unit>.emitPeriodically(source: PhotoWidgetStandby) {
  while (coroutineContext.isActive) {
    emit(Unit)
    delay(source.refreshIntervalMillis)
  }
}
