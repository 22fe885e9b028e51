package app.widget8

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

@ExperimentalMaterialApi
class SheetStateHolder(
    /**
     * The state of the bottom sheet.
     */
    val sheetState: ModalBottomSheetState
) {

    /**
     * The type of content to show in the sheet.
     *
     * @see BoxInputRecomposer
     */
    val typeState: MutableState<BoxInputRecomposer?> = mutableStateOf<BoxInputRecomposer?>(null)
    /**
     * Read-only view of typeState; reading it in composition tracks changes.
     */
    val type: BoxInputRecomposer?
        get() = typeState.value

    /**
     * Hides the sheet and resets [typeState].
     */
    suspend fun clearType() {
        // The sheet hides before the type is cleared, so its content stays during the animation;
        // if hide is cancelled, the type stays set.
        sheetState.hide()
        typeState.value = null
    }

}
