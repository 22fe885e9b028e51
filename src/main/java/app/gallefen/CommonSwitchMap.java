/*
 * Builds, once at class load, a table from CarBrand ordinals to switch case numbers 1 to 3.
 */
package app.gallefen;

import app.lanvino.CarBrand;

public abstract class CommonSwitchMap {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Ordinals other than 1, 2 and 3 stay 0, which matches none of those cases.
        int[] mapping = new int[CarBrand.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[3] = 3;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }

}
