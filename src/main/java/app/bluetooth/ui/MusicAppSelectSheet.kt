package app.bluetooth.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.bluetooth.popup.CarSettingViewModel
import app.selector.ModalBottomSheetKt2
import app.selector.rememberApplicationSelectorState
import com.bradalor.birth.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Sheet for picking the app opened when the device connects: the app selector under its title; a
 * tapped app is saved for the chosen device (saveSelectedApp), which then hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MusicAppSelectSheet(
    scope: CoroutineScope,
    viewModel: CarSettingViewModel,
    sheetState: ModalBottomSheetState,
    multiSelect: Boolean
) {
    ModalBottomSheetKt2.appSelectorSheet(
        title = stringResource(R.string.select_music_app),
        state = rememberApplicationSelectorState(),
        onSelect = { app -> scope.launch { saveSelectedApp(viewModel, app, sheetState) } },
        skipPartiallyExpanded = true,
        multiSelect = multiSelect,
        sheetState = sheetState
    )
}
