package app.bluetooth.ui;

import java.util.List;

import kotlin.collections.CollectionsKt;
import app.prefs2.AppUtils;

/**
 * Each feature lists the permission steps it requires, in order. ZenteNix needs only Preview,
 * and no feature lists BluetoothPermission.
 */
public enum FeatureType {
    Bluetooth(CollectionsKt.listOf(new PermissionType[]{PermissionType.Preview, PermissionType.BluetoothDeviceSelect, PermissionType.OverplayPermission, PermissionType.BackgroundStartPermission})),
    ZenteNix(AppUtils.singletonListOf(PermissionType.Preview)),
    LorlaZa(CollectionsKt.listOf(new PermissionType[]{PermissionType.Preview, PermissionType.OverplayPermission, PermissionType.BackgroundStartPermission, PermissionType.ShowLockViewPermission}));

    public final List permissions;

    FeatureType(List list) {
        this.permissions = list;
    }
}
