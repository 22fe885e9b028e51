package app.permission.dialog

import app.widget8.SheetStateHolder

internal class BottomSheetHideCoroutine(
    private val sheet: SheetStateHolder,
) : suspend () -> Unit {
    override suspend fun invoke() {
        // Suspending call; returns only after the sheet's hide finishes.
        sheet.sheetState.hide()
    }
}
