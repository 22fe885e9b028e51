/*
 * Suspending action that calls sheetState.hide() on the given SheetStateHolder and returns once
 * that call completes.
 */
package app.permission.dialog

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetStateHolder

@OptIn(ExperimentalMaterialApi::class)
internal class BottomSheetHideCoroutine(
    private val sheet: SheetStateHolder,
) : suspend () -> Unit {
    override suspend fun invoke() {
        sheet.sheetState.hide()
    }
}
