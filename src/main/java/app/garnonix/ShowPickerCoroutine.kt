/*
 * Shows the sheet for one item. typeState is set first, so the type is already in place before the
 * suspending sheetState.show() call begins.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.garnonix

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetStateHolder
import app.widget8.BoxInputRecomposer as SheetType

class ShowPickerCoroutine(
    private val controller: SheetStateHolder,
    private val item: SheetType,
) {
    @OptIn(ExperimentalMaterialApi::class)
    suspend fun run() {
        controller.typeState.value = item
        controller.sheetState.show()
    }
}
