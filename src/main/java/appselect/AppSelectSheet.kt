@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package appselect

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import app.selector.AppSelectorState
import app.selector.ModalSheet
import io.belvinor.android.box.ui.folder.model.ShortcutData

/**
 * The circle-folder page's "select app" sheet: the folder app selector (ModalSheet), whose
 * picked app becomes a shortcut with the app's own icon.
 */
@Composable
fun AppSelectSheet(
    state: AppSelectorState,
    onSelect: (ShortcutData) -> Unit,
    sheetState: ModalBottomSheetState,
) {
    ModalSheet(
        sheetState = state,
        onItemToggle = { app -> onSelect(ShortcutData(app)) },
        modalState = sheetState,
    )
}
