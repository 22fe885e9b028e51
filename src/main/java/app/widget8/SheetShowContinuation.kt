/*
 * Hides the bottom sheet, then clears its content type, through clearType.
 */
package app.widget8

import androidx.compose.material.ExperimentalMaterialApi

@ExperimentalMaterialApi
private suspend fun SheetStateHolder.clearSheet() {
    clearType()
}
