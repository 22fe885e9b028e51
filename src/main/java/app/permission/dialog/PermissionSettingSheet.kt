/*
 * Shows a single-choice app selector as a bottom sheet driven by the given holder's sheet state,
 * and closes it after a pick.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package app.permission.dialog

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.bradalor.birth.R
import app.permission.state.PermissionViewModel
import app.selector.AppSelectorState
import app.widget8.SheetStateHolder
import app.selector.ModalBottomSheetKt2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PermissionSettingSheet(
    val sheetHolder: SheetStateHolder,
    val content: AppSelectorState,
    val onSelect: PermissionViewModel,
    val permissionType: String,
    val showTips: Boolean,
    val permissionHelper: CoroutineScope,
    val finishedState: MutableState<Boolean>,
) {
    @Composable
    operator fun ColumnScope.invoke() {
        val sheetState = sheetHolder.sheetState
        // A pick first goes to onAppSelected with finishedState, permissionType and showTips, and
        // only then is the sheet hidden; hide() suspends, so it runs in permissionHelper.
        // skipPartiallyExpanded opens the sheet straight to full height.
        ModalBottomSheetKt2.appSelectorSheet(
            title = stringResource(id = R.string.bluetooth_select_app_dialog_title),
            state = content,
            onSelect = { selected ->
                onSelect.onAppSelected(selected, finishedState, permissionType, showTips)
                permissionHelper.launch { sheetHolder.sheetState.hide() }
            },
            skipPartiallyExpanded = true,
            multiSelect = false,
            sheetState = sheetState,
        )
    }
}
