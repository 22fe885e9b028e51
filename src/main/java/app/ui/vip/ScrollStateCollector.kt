/*
 * Suspending observer that turns the scroll state into a snapshotFlow, passes it through
 * Oooooo0_2.OooOO0O, then hands it to Oooooo0_2.OooO0oo with collectors holding scrollState and
 * heightState; it must run inside a coroutine.
 */
package app.ui.vip

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.invocation.BluetoothViewState
import app.locale.FlowCollector
import o0o0O0OO.Oooooo0_2

class ScrollStateCollector(
    private val scrollState: ScrollState,
    private val heightState: MutableState<Int>
) {
    suspend fun collect() {
        val flow = Oooooo0_2.OooOO0O(
            snapshotFlow(BluetoothViewState(scrollState, 22))
        )
        Oooooo0_2.OooO0oo(
            FlowCollector(4, flow, scrollState),
            ScrollHeightLambda(scrollState, heightState)
        )
    }
}
