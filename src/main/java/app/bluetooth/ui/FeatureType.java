package app.bluetooth.ui;

import java.util.List;

import app.collections.ListUtils;
import app.prefs2.AppUtils;

/**
 * Each feature lists the permission steps it requires, in order. ZenteNix needs only Preview,
 * and no feature lists BluetoothPermission.
 */
public enum FeatureType {
    Bluetooth(ListUtils.listOfArray(new PermissionType[]{PermissionType.Preview, PermissionType.BluetoothDeviceSelect, PermissionType.OverplayPermission, PermissionType.BackgroundStartPermission})),
    ZenteNix(AppUtils.singletonListOf(PermissionType.Preview)),
    LorlaZa(ListUtils.listOfArray(new PermissionType[]{PermissionType.Preview, PermissionType.OverplayPermission, PermissionType.BackgroundStartPermission, PermissionType.ShowLockViewPermission}));

    public final List permissions;

    FeatureType(List list) {
        this.permissions = list;
    }
}
