package app.charging.compose;

import app.bluetooth.ui.PermissionType;

/** Maps ExploreItemType ordinals to the case numbers of a switch over that enum. */
public abstract class ExploreTypeMap {
    public static final int[] $SwitchMap$guide$ExploreItemType;

    static {
        // Ordinals 0, 3, 4 and 5 map to cases 1–4. Every other ordinal stays 0, which matches no
        // case.
        int[] mapping = new int[PermissionType.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$guide$ExploreItemType = mapping;
    }

    /** The same table under the name the Kotlin callers read; assigned after the block above. */
    public static final int[] permissionTypeSwitchMap = $SwitchMap$guide$ExploreItemType;
}
