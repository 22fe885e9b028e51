package app.calendar.lunar

import androidx.compose.material.ExperimentalMaterialApi
import app.widget8.SheetStateHolder

/** Opens the holder's bottom sheet (the counterpart of SheetStateHolder.clearType's hide). */
@OptIn(ExperimentalMaterialApi::class)
suspend fun SheetStateHolder.show() {
    sheetState.show()
}
