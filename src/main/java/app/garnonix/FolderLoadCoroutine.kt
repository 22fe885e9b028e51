@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import app.widget8.SheetStateHolder

/**
 * Hides the sheet and clears its type (the folder sheet container's back press); suspends, so it must be called from a coroutine.
 */
suspend fun loadFolder(flow: SheetStateHolder) {
    flow.clearType()
}
