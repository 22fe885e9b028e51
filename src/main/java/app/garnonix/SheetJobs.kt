package app.garnonix

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetEvent
import app.widget8.SheetStateHolder

/**
 * Closes the folder sheet (hide, then reset its type), then runs [action], a suspend block passed
 * as a plain function, for example the save after an app was picked.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetActionJob(
    private val store: SheetStateHolder,
    private val action: (Any?) -> Any?,
) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        store.clearType()
        (action as suspend () -> Any?).invoke()
    }
}

/** Closes the folder sheet, then runs [event]. */
@OptIn(ExperimentalMaterialApi::class)
internal class SheetEventJob(
    private val store: SheetStateHolder,
    private val event: SheetEvent,
) {
    suspend fun run() {
        store.clearType()
        event()
    }
}
