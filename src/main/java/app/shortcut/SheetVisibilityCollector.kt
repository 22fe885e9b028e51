/*
 * Suspends while collecting a snapshot flow built from a supplier over the Boolean state (id 2),
 * passing each value to a collector over the bottom sheet state (id 7). The scope argument is not
 * used.
 */
package app.shortcut

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.drink.WidgetStateCollector
import app.lifeservice.ui.StateValueSupplier
import kotlinx.coroutines.CoroutineScope

class SheetVisibilityCollector(val state: State<Boolean>, val sheetState: ModalBottomSheetState) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow(StateValueSupplier(state, 2)).collect(
                WidgetStateCollector(sheetState, 7)
        )
    }
}
