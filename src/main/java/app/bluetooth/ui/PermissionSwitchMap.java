/*
 * At class load, builds a table from PermissionType ordinal to labels 1 through 5 for the first
 * five constants. ShowLockViewPermission gets no entry and keeps 0. Each store is guarded on its
 * own, so a missing constant zeroes only its own slot.
 */
package app.bluetooth.ui;

public abstract class PermissionSwitchMap {
    public static final int[] $SwitchMap$app$bluetooth$ui$PermissionType;

    static {
        int[] mapping = new int[PermissionType.values().length];
        try {
            mapping[PermissionType.Preview.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PermissionType.BluetoothPermission.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PermissionType.BluetoothDeviceSelect.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PermissionType.OverplayPermission.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[PermissionType.BackgroundStartPermission.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        // The table is published only after every store has run.
        $SwitchMap$app$bluetooth$ui$PermissionType = mapping;
    }
}
