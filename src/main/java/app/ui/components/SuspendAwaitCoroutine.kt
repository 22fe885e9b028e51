/*
 * Coroutine body that calls scrollToIndex on the captured WheelPickerState with the captured
 * index.
 */
package app.ui.components

import coroutines.WheelPickerState
import kotlinx.coroutines.CoroutineScope

class SuspendAwaitCoroutine(private val source: WheelPickerState, private val index : Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        source.scrollToIndex(index)
    }
}
