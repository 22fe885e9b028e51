/*
 * Emits 1 through 100 into a WidgetStateCollector, one value per 50 ms, so run suspends at least 5
 * seconds (100 × 50 ms).
 */
package app.zentenix.ui

import app.drink.WidgetStateCollector
import kotlinx.coroutines.flow.flow as StandbyFlow
import kotlinx.coroutines.delay

class MusicFlowCollector(private val collector: ExploreViewModel) {

    suspend fun run() {
        StandbyFlow<Int> {
            for (i in 1..100) {
                emit(i)
                delay(50) // 等待一段时间
            }
        }.collect(WidgetStateCollector(collector, 2))
    }

}
