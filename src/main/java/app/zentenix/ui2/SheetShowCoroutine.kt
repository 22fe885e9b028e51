/*
 * Wraps the holder's sheet-state show call in a callable object, so a coroutine can open the sheet
 * by invoking it.
 */
package app.zentenix.ui2

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetStateHolder

@OptIn(ExperimentalMaterialApi::class)
internal class SheetShowCoroutine(private val sheetHolder: SheetStateHolder) {
    suspend operator fun invoke() {
        sheetHolder.sheetState.show()
    }
}
