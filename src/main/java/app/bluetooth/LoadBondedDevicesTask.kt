package app.bluetooth

/**
 * Unlike the composable's first load, this checks neither permission nor adapter state.
 */
internal suspend fun BluetoothSettingFragment.loadBondedDevicesTask() {
	bluetoothViewModel.onDevicesFound(getBoundedDevices())
}
