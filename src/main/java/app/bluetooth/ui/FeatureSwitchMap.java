/*
 * At class load, builds a lookup from PermissionType ordinal to switch labels 1 through 6 and
 * publishes it in the static field. Ordinals without an assignment stay 0. Each store sits in its
 * own try block, so a missing enum constant leaves only its own slot at 0.
 */
package app.bluetooth.ui;

public abstract class FeatureSwitchMap {
    /**
     * Holds the permission table assigned at the end of the static block, indexed by
     * PermissionType.ordinal().
     */
    public static final int[] $SwitchMap$app$bluetooth$ui$FeatureType;

    static {
        // The feature table is filled but only the permission table below is published.
        int[] features = new int[FeatureType.values().length];
        try {
            features[FeatureType.Bluetooth.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            features[FeatureType.ZenteNix.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        // The array is sized from the enum's own count, so every ordinal has a slot. Each label
        // here equals ordinal plus 1; for example, OverplayPermission at ordinal 3 gets label 4.
        int[] permissions = new int[PermissionType.values().length];
        try {
            permissions[PermissionType.Preview.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            permissions[PermissionType.BluetoothPermission.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            permissions[PermissionType.BluetoothDeviceSelect.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            permissions[PermissionType.OverplayPermission.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            permissions[PermissionType.BackgroundStartPermission.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            permissions[PermissionType.ShowLockViewPermission.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        // The field is assigned once, after all six stores have run.
        $SwitchMap$app$bluetooth$ui$FeatureType = permissions;
    }
}
