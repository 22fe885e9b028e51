package app.zentenix.ui2;

import app.bluetooth.ui.PermissionType;

/**
 * Maps PermissionType ordinals to the case numbers of the island guide's switch: Preview is case 1,
 * OverplayPermission case 2 and BackgroundStartPermission case 3. Every other ordinal stays 0,
 * which matches no case.
 */
public abstract class SettingTypeSwitchMap {
    public static final int[] permissionTypeSwitchMap;

    static {
        int[] mapping = new int[PermissionType.values().length];
        mapping[PermissionType.Preview.ordinal()] = 1;
        mapping[PermissionType.OverplayPermission.ordinal()] = 2;
        mapping[PermissionType.BackgroundStartPermission.ordinal()] = 3;
        permissionTypeSwitchMap = mapping;
    }
}
