/*
 * Event holding a device's address and name, both required when built.
 */
package app.bluetooth.event

data class ResetBluetoothDeviceEvent(val address: String, val name: String)
