/*
 * Sets the sheet's content type first, then suspends while the sheet is shown.
 */
package app.widget8

import androidx.compose.material.ExperimentalMaterialApi

@ExperimentalMaterialApi
private suspend fun SheetStateHolder.showSheet(type: BoxInputRecomposer) {
    typeState.value = type
    sheetState.show()
}
