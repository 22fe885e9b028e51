/*
 * Suspend lambda that hides the held modal bottom sheet when run; the scope argument goes unused.
 */
package app.shortcut

import androidx.compose.material.ModalBottomSheetState
import kotlinx.coroutines.CoroutineScope

class BottomSheetHideCoroutine(val sheetState: ModalBottomSheetState): suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
