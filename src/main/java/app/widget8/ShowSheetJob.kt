@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.widget8

/**
 * Shows the folder sheet, then runs [action] (a suspend block passed as a plain function).
 * If showing is cancelled, the action does not run.
 */
class ShowSheetContinuation(
    private val store: SheetStateHolder,
    private val action: (Any?) -> Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        store.sheetState.show()
        (action as suspend () -> Any?).invoke()
    }
}
