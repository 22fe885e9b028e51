package app.bluetooth.ui

import app.bluetooth.popup.BluetoothHeadsetViewModel

class ListLoadContinuation(
    private val target: BluetoothHeadsetViewModel,
    private val loader: suspend () -> List<Bluetooth>
) {
    /**
     * onDevicesFound runs only after loader returns. If loader throws, it does not run.
     */
    suspend fun load() = target.onDevicesFound(loader())
}
