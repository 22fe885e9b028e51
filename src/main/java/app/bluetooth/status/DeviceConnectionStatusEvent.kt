package app.bluetooth.status

/**
 * Posted on the EventBus after the Bluetooth device connection flag is stored; subscribers read
 * the flag back from the settings.
 */
class DeviceConnectionStatusEvent
