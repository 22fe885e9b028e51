@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import app.widget8.SheetStateHolder

/**
 * Suspends until load returns, so it must be called from a coroutine.
 */
suspend fun loadFolder(flow: SheetStateHolder) {
    flow.load()
}
