/*
 * Picks and draws the body of the folder widget's bottom sheet from the type stored in a
 * SheetStateHolder, and also creates that holder. rememberFolderSheetState supplies the holder, so
 * its modal state survives recomposition. FolderSheetLayout reads the holder's type on each
 * recomposition. A WidgetActionHandler, built from the composition's coroutine scope and the
 * holder, is passed into the callback of each sheet.
 */
@file:JvmName("SheetsKt")
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.widget8

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.garnonix.WidgetActionHandler
import app.folder.coroutine.FolderWidgetViewModel
import app.hybrid.handler.PayWidgetLambda
import app.selector.ModalSheet
import app.selector.rememberApplicationSelectorState
import app.widget.fishwork.WidgetViewUpdater
import app.widget.store.WidgetViewModel
import kotlinx.coroutines.CoroutineScope

@Composable
fun FolderSheetLayout(
    viewModel: FolderWidgetViewModel,
    appearanceViewModel: WidgetViewModel,
    sheetState: SheetStateHolder
) {
    val coroutineScope: CoroutineScope = rememberCoroutineScope()
    val selectorState = rememberApplicationSelectorState()
    // Keyed on the scope and the holder, so the handler, and the callbacks built from it, are
    // rebuilt only when one of them changes.
    val actionHandler = remember(coroutineScope, sheetState) {
        WidgetActionHandler(coroutineScope, sheetState, 0)
    }

    when (val content = sheetState.type) {
        is UpdateAppSelector -> {
            // The app selector receives the holder's modal bottom-sheet state as modalState, next
            // to its own remembered selector state.
            ModalSheet(
                sheetState = selectorState,
                onItemToggle = remember(actionHandler, viewModel) {
                    PayWidgetLambda(23, actionHandler, viewModel)
                },
                modalState = sheetState.sheetState
            )
        }

        is WidgetName -> {
            // The editor starts with the name carried by the WidgetName type.
            folderNameEditorSheet(
                name = content.value,
                onConfirm = remember(actionHandler, viewModel, appearanceViewModel) {
                    WidgetViewUpdater(actionHandler, viewModel, 6, appearanceViewModel)
                },
                modifier = Modifier
            )
        }

        else -> {
            // Any other type gets a 1 dp spacer as the sheet body.
            Spacer(modifier = Modifier.height(1.dp))
        }
    }
}

/**
 * The state starts hidden, and the half-expanded state is skipped, so the sheet moves only between
 * hidden and fully expanded.
 */
@Composable
fun rememberFolderSheetState(): SheetStateHolder {
    val modalState = rememberModalBottomSheetState(
        initialValue = ModalBottomSheetValue.Hidden,
        skipHalfExpanded = true
    )
    // One holder is kept per modal state, so callers get the same instance back on every
    // recomposition.
    return remember(modalState) {
        SheetStateHolder(modalState)
    }
}
