package app.bluetooth.ui;

/**
 * Switch tables index by ordinal(). A constant with no table entry reads 0 there.
 */
public enum PermissionType {
    Preview,
    BluetoothPermission,
    BluetoothDeviceSelect,
    OverplayPermission,
    BackgroundStartPermission,
    ShowLockViewPermission,
}
