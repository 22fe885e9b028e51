/*
 * Suspending action that calls clearType on the given SheetStateHolder when invoked and does
 * nothing else.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.permission.dialog

import app.widget8.SheetStateHolder

internal class BottomSheetSuspendCoroutine(
    private val sheet: SheetStateHolder,
) : suspend () -> Unit {
    override suspend fun invoke() {
        sheet.clearType()
    }
}
