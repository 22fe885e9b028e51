/*
 * Shows a Bluetooth enhanced-mode dialog while the view model's autoConnect flag is on, and a
 * one-option dialog for adding a headset voice. The enhanced-mode dialog keeps its icon, title and
 * subtitle in remembered state. It starts a BLE scan through BluetoothScanCoroutine with an
 * AirPodsScanCallback, and a parallel 15-second job stops that scan and switches the texts to the
 * failure state. The scan callback's action gets the timeout job holder and the same three states.
 * Dismissing stops the scan and clears autoConnect, which removes the dialog.
 */
@file:JvmName("BluetoothUi")
package app.bluetooth.ui

import airpods.scanner.AirPodsScanCallback
import android.bluetooth.BluetoothManager
import android.content.Context
import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.bluetooth.popup.CarSettingViewModel
import app.lifeservice.ui.PyramidEffectAction
import app.prefs2.AppUtils
import com.bradalor.birth.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ShowEnhancedModeDialog(
    requestBlePermission: (Any?) -> Unit,
) {
    val model: CarSettingViewModel = viewModel()
    val autoConnect = model.autoConnect
    val context = LocalContext.current
    // Everything below is composed only while autoConnect is true, so clearing it in
    // onDismissRequest tears down the dialog and cancels both LaunchedEffect coroutines.
    if (autoConnect.value) {
        val flag = model.connected.value
        // The initial texts are picked once from connected at first composition; remember keeps
        // them, so later changes to connected do not re-pick them, and only writes to these states
        // do.
        val title = remember { mutableStateOf(if (flag) context.getString(R.string.bluetooth_enhanced_mode_dialog_title) else context.getString(R.string.bluetooth_enhanced_mode_dialog_title_scan)) }
        val subTitle = remember { mutableStateOf(if (flag) context.getString(R.string.bluetooth_enhanced_mode_dialog_subtitle_success) else context.getString(R.string.bluetooth_enhanced_mode_dialog_subtitle_scan)) }
        val icon = remember { mutableStateOf(if (flag) R.drawable.ill_bluetooth_enhance_success else R.drawable.ill_search_progress) }
        val bluetoothAdapter = remember { (context.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter }
        val bluetoothScanner = remember { bluetoothAdapter.bluetoothLeScanner }
        // Holds the job that ends the scan after 15 seconds
        val scanTimeoutJobRef = Ref.ObjectRef<Job?>()
        // The action gets the timeout job holder and the three text states, so code outside this
        // function can read the job and change what the dialog shows.
        val scanCallback = remember { AirPodsScanCallback(bluetoothScanner!!, HeadsetEnhanceAction(context, model, scanTimeoutJobRef, icon, title, subTitle)) }
        // Keyed on Unit, this effect runs once each time the dialog enters composition and starts
        // the scan through the remembered BluetoothScanCoroutine block.
        LaunchedEffect(Unit, remember(requestBlePermission, bluetoothScanner, scanCallback) {
            BluetoothScanCoroutine(requestBlePermission, bluetoothScanner, scanCallback, null) as suspend CoroutineScope.() -> Unit
        })
        LaunchedEffect(Unit) {
            // The job is stored in the shared holder so the callback's action can reach it; as a
            // child of the effect scope it is also cancelled when the dialog leaves composition.
            scanTimeoutJobRef.element = launch(Dispatchers.IO) {
                // 15000 ms, so the failure state appears 15 seconds after the dialog opens unless
                // the job is cancelled first.
                delay(15000)
                bluetoothScanner.stopScan(scanCallback)
                Log.d("wtf", "扫描15秒结束")
                icon.value = R.drawable.ill_bluetooth_enhance_failed
                title.value = context.getString(R.string.bluetooth_enhanced_mode_dialog_connect_failed)
                subTitle.value = context.getString(R.string.bluetooth_enhanced_mode_dialog_connect_failed_subtitle)
                model.updateConnected(false)
            }
        }
        EnhancedModeDialog(
            title = title.value,
            subtitle = subTitle.value,
            image = icon.value,
            onDismissRequest = remember(bluetoothScanner, scanCallback, model) { { bluetoothScanner.stopScan(scanCallback); model.autoConnect.value = false } }
        )
    }
}

/**
 * Composed only when show is true; the dialog offers a single add-voice item plus a clear action.
 */
@Composable
fun UploadAudioDialog(
    show: Boolean,
    onUploadAudioClick: (Any?) -> Unit,
    onClear: () -> Unit,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    if (show) {
        val title = stringResource(R.string.bluetooth_headset_add_voice_dialog_title)
        val itemTitles = AppUtils.singletonListOf(stringResource(R.string.bluetooth_headset_add_voice_dialog_btn_add))
        OptionsDialog(
            showClear = true,
            onDismissRequest = onDismiss,
            title = title,
            items = itemTitles,
            onItemClick = remember(onUploadAudioClick, context) { PyramidEffectAction(context, onUploadAudioClick, 1) }::invoke,
            onClear = onClear
        )
    }
}
