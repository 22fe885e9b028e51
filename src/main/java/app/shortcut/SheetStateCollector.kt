/*
 * Suspend lambda that builds a snapshot flow from a BluetoothViewState over the sheet state and
 * feeds each emission to StateFlowCollector with index 1. It shares the view model type with the
 * pager collector but uses a different index, and suspends until cancelled.
 */
package app.shortcut

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.snapshotFlow
import app.invocation.BluetoothViewState
import kotlinx.coroutines.CoroutineScope

class SheetStateCollector(val sheetState: ModalBottomSheetState, val viewModel: WidgetViewModel): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow(BluetoothViewState(sheetState, 15))
        flow.collect(StateFlowCollector(viewModel, 1))
    }

}
