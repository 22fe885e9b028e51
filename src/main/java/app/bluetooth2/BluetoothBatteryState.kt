/*
 * Battery levels for one device address, each defaulting to -1 when not supplied.
 */
package app.bluetooth2

data class BluetoothBatteryState(
    val battery: Int = -1,
    val batteryLeft: Int = -1,
    val batteryRight: Int = -1,
    val batteryCase: Int = -1,
    val address: String
)
