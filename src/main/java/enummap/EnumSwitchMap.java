/*
 * The table is built once, when the class loads. Ordinals 2, 3, 4, 0 and 1 get case numbers 1
 * through 5, so ordinal 0 maps to case 4. Every other slot stays 0.
 */
package enummap;

import enums.UnboxedEnums;

/**
 * Maps the ordinals of an unboxed enum to switch case labels.
 */
public abstract class EnumSwitchMap {
    public static final int[] switchMapping;

    static {
        // Sized by the enum's value count, so it can be indexed directly by ordinal.
        int[] mapping = new int[UnboxedEnums.values(5).length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[3] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[4] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[0] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[1] = 5;
        } catch (NoSuchFieldError e) {}
        switchMapping = mapping;
    }
}
