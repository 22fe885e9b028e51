/*
 * Runs the supplied suspend loader and hands the resulting device list to the view model's
 * onDevicesFound.
 */
package app.bluetooth.ui

import app.bluetooth.popup.BluetoothHeadsetViewModel
import io.belvinor.android.box.ui.bluetooth.compose.Bluetooth

class ListLoadContinuation(
    private val target: BluetoothHeadsetViewModel,
    private val loader: suspend () -> List<Bluetooth>
) {
    suspend fun load() = target.onDevicesFound(loader())
}
