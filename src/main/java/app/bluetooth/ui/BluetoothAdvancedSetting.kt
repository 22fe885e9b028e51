/*
 * Builds the advanced Bluetooth settings screen as a Compose tree: a hidden bottom sheet for
 * choosing an app wraps a header, two dialogs and a scrollable list of setting rows. Each row
 * reads its current value from the CarSettingViewModel and sends changes back through the view
 * model's update methods. The one exception is the enhanced-mode switch, which hands its new value
 * to the caller's onEnhancedToggle instead. The open-app row and the sheet share one sheet state
 * and coroutine scope, which lets a tap on the row expand the sheet.
 */
package app.bluetooth.ui

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.bluetooth.popup.CarSettingViewModel
import app.ui.base.actionButton
import app.ui.components.ArrowSettingItem
import app.ui.components.SwitchSettingItem
import com.bradalor.birth.R
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and its state API are experimental in
 * Compose Material. onFinish becomes the header's back action, and onRequestBlePermission is
 * passed unchanged to the enhanced-mode dialog.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BluetoothAdvancedSetting(
    viewModel: CarSettingViewModel,
    onFinish: () -> Unit,
    onEnhancedToggle: (Boolean) -> Unit,
    onRequestBlePermission: (Any?) -> Unit
) {
    val context = LocalContext.current
    // A composition-bound scope is needed because state.show() is a suspend function, and the
    // row's click lambda cannot suspend.
    val scope = rememberCoroutineScope()
    // The sheet starts Hidden so the screen opens without it. Setting skipHalfExpanded makes
    // show() go straight to full expansion instead of stopping half way.
    val state = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, skipHalfExpanded = true)
    val roundedCornerSheet = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    ModalBottomSheetLayout(
        sheetShape = roundedCornerSheet,
        sheetState = state,
        sheetContent = {
            // Sheet for picking the app opened on connection
            MusicAppSelectSheet(scope, viewModel, state, false)
        },
        content = {
            Column(verticalArrangement = Arrangement.Top) {
                actionButton(stringResource(R.string.head_set_advanced_setting), onBack = onFinish)
                ShowEnhancedModeDialog(onRequestBlePermission)
                // The view model's loading value is read here and passed on as the dialog's first
                // argument. The dialog's other two callbacks write the chosen delay back and clear
                // the dialog through the view model.
                val popupLoadingState = viewModel.loading.value
                DismissDelayDialog(popupLoadingState, { viewModel.updatePopupDismissDelay(it) }, { viewModel.dismissDismissDelayDialog() })
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color.White)
                        .padding(horizontal = 20.dp)
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(15.dp))
                    val speakersText = stringResource(R.string.bluetooth_advanced_setting_speakers)
                    val outsideVoice = viewModel.outsideVoice.value
                    SwitchSettingItem(
                        leadingItemRes = R.drawable.ic_bluetooth_advanced_outside_voice,
                        title = speakersText,
                        isChecked = outsideVoice,
                        onCheckedChange = { checked, _ ->
                            viewModel.updateBluetoothPopupSwitch(checked)
                        }
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    val enabledSwitch = viewModel.enabled.value
                    SwitchSettingItem(
                        leadingItemRes = R.drawable.ic_bluetooth_popup_enable,
                        title = "该设备是否显示弹窗",
                        isChecked = enabledSwitch,
                        onCheckedChange = { checked, _ ->
                            viewModel.updateBluetoothPopupEnabledSwitch(checked)
                        }
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    val openAppText = stringResource(R.string.bluetooth_advanced_setting_open_app)
                    // When no app is selected, the subtitle falls back to an empty string rather
                    // than null.
                    val selectedApp = viewModel.selectedApp.value?.name ?: ""
                    ArrowSettingItem(
                        modifier = Modifier.clickable { scope.launch { state.show() } },
                        leadingItemRes = R.drawable.ic_bluetooth_navigation,
                        title = openAppText,
                        subtitle = selectedApp
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    val advancedSettingText = stringResource(R.string.bluetooth_advanced_setting_airpods)
                    // This switch mirrors the connected value, not a stored preference. Toggling
                    // it only calls onEnhancedToggle, so the shown state changes only after the
                    // view model's connected value changes.
                    val isConnect = viewModel.connected.value
                    SwitchSettingItem(
                        leadingItemRes = R.drawable.ic_enhanced_mode,
                        title = advancedSettingText,
                        isChecked = isConnect,
                        onCheckedChange = { checked, _ ->
                            onEnhancedToggle(checked)
                        }
                    )
                    Spacer(modifier = Modifier.height(15.dp))
                    // The subtitle joins the opacity value and the unit string with no separator,
                    // so a value of 3 shows as "3" followed directly by the unit text.
                    ArrowSettingItem(
                        modifier = Modifier.clickable {
                            // The row does not open the dialog itself; it only asks the view model
                            // to show it, and the dialog placed above reacts to that.
                            viewModel.showDismissDelayDialog()
                        },
                        leadingItemRes = R.drawable.ic_dismiss_delay,
                        title = stringResource(R.string.bluetooth_advanced_setting_duration),
                        subtitle = viewModel.opacity.value.toString() + context.getString(R.string.unit_second)
                    )
                }
            }
        },
        sheetBackgroundColor = Color.White
    )
}
