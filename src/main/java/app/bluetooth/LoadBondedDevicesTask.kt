/*
 * Loads the fragment's bonded devices and passes them to the view model's onDevicesFound.
 */
package app.bluetooth

internal suspend fun BluetoothDevicesFragment.loadBondedDevicesTask() {
	bluetoothViewModel.onDevicesFound(loadBondedDevices())
}
