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
    ShowLockViewPermission;

    // The guide's numbered steps, in the order of the switch labels 2 to 5.
    public static final PermissionType FirstStep = BluetoothPermission;
    public static final PermissionType SecondStep = BluetoothDeviceSelect;
    public static final PermissionType ThirdStep = OverplayPermission;
    public static final PermissionType FourthStep = BackgroundStartPermission;
}
