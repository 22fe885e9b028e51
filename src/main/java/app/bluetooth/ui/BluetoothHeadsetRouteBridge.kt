package app.bluetooth.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.bluetooth.popup.BluetoothHeadsetViewModel
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth
import kotlinx.coroutines.launch

/**
 * The headset screen under the names the fragment side (BluetoothSettingComposable) passes its
 * callbacks by; everything goes on to [BluetoothHeadsetRoute]:
 * - a null modifier is the plain Modifier;
 * - getBoundedDeviceList reloads the bonded devices into the view model (onDevicesFound, as the
 *   fragment's resume reload does);
 * - the widget click opens the widget page, checkDeniedBeforeRequest (Callback2 kind 2, which
 *   launches the advanced settings page) is the advanced setting click, and requestTurnOff
 *   (turn Bluetooth on, or reload the devices when it is on) is the device refresh.
 */
@Composable
fun bluetoothHeadsetRoute(
    filterBottomSpacingWrapper: Modifier?,
    bluetoothViewModel: BluetoothHeadsetViewModel,
    onReloadBluetoothDevice: suspend () -> List<Bluetooth>,
    widgetClick: () -> Unit,
    checkDeniedBeforeRequest: () -> Any,
    requestTurnOff: () -> Unit,
    checkBluetoothPermission: (BooleanArray?) -> Unit,
    checkSettingCanDrawOverlays: (BooleanArray?) -> Unit,
) {
    val scope = rememberCoroutineScope()
    BluetoothHeadsetRoute(
        modifier = filterBottomSpacingWrapper ?: Modifier,
        viewModel = bluetoothViewModel,
        getBoundedDeviceList = {
            scope.launch { bluetoothViewModel.onDevicesFound(onReloadBluetoothDevice()) }
        },
        onIntentToWidgetPage = widgetClick,
        onAdvancedSettingClick = { checkDeniedBeforeRequest() },
        onRefreshBluetoothDevice = requestTurnOff,
        checkBluetoothPermission = checkBluetoothPermission,
        checkSettingCanDrawOverlays = checkSettingCanDrawOverlays,
    )
}
