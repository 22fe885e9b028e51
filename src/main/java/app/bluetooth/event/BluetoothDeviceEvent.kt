package app.bluetooth.event

/**
 * EventBus event about the Bluetooth device list; the devices page subscribes to it. It carries
 * no data.
 */
class BluetoothDeviceEvent
