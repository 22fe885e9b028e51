/*
 * Composes a modal bottom sheet and stores its coroutine scope and sheet state on the fragment.
 * Click handlers and hideSheetCoroutine use these to show and hide the sheet from outside
 * composition. The sheet starts hidden, its body comes from ComposeScreenLambda with index 1, and
 * the underlying content is empty.
 */
package app.debug2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.obrenia.ui.ComposeScreenLambda

class SheetContentComposable(private val fragment: PathPickerFragment) {
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    operator fun invoke() {
        val coroutineScope = rememberCoroutineScope()
        // remember keeps the same scope across recompositions, so this reassignment stores the
        // same object. The scope is cancelled when this leaves composition, and launches into it
        // after that will not run.
        fragment.pathState = coroutineScope
        val modalBottomSheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
        fragment.bottomSheetState = modalBottomSheetState
        val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        ModalBottomSheetLayout(
            sheetState = modalBottomSheetState,
            sheetContent = {
                ComposeScreenLambda(
                    fragment,
                    1
                ).invoke(this, currentComposer, 0)
            },
            sheetShape = shape,
            sheetBackgroundColor = Color.White,
            content = {},
        )
    }
}
