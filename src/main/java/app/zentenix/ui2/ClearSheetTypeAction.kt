/*
 * Invoked as a suspend function, clears the type held by the SheetStateHolder passed to the
 * constructor.
 */
package app.zentenix.ui2

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetStateHolder
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class ClearSheetTypeAction(private val sheetStateHolder: SheetStateHolder) {

    suspend operator fun invoke(scope: CoroutineScope) {
        sheetStateHolder.clearType()
    }
}
