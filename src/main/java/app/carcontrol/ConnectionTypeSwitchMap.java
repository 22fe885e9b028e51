/*
 * Builds the same table as ConnectionTypeOrdinalMap, keyed by CarBrand ordinal. Ordinal 1 gives 1,
 * 0 gives 2, 2 gives 3, 3 gives 4, and any other ordinal gives 0.
 */
package app.carcontrol;

import app.lanvino.CarBrand;

public abstract class ConnectionTypeSwitchMap
{
    public static final int[] switchMap;

    static {
        int[] ordinals = new int[CarBrand.values().length];
        try {
            ordinals[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[0] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[3] = 4;
        } catch (NoSuchFieldError e) {}
        switchMap = ordinals;
    }

}
