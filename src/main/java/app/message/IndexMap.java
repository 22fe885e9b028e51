package app.message;

import enums.UnboxedEnums;

// Maps enum ordinals to switch case labels.
public abstract class IndexMap {
    public static final int[] $SwitchMap$paths$ImageSize$PathPrefix;

    static {
        // The array has one slot per ordinal. Ordinal 3 and any ordinal from 6 up stay 0, which is
        // no case label.
        $SwitchMap$paths$ImageSize$PathPrefix = new int[UnboxedEnums.values(7).length];
        // Slots receive case labels 1 to 5. A NoSuchFieldError is swallowed so that class
        // initialization still completes.
        try {
            $SwitchMap$paths$ImageSize$PathPrefix[2] = 1;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            $SwitchMap$paths$ImageSize$PathPrefix[1] = 2;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            $SwitchMap$paths$ImageSize$PathPrefix[0] = 3;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            $SwitchMap$paths$ImageSize$PathPrefix[4] = 4;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
        try {
            $SwitchMap$paths$ImageSize$PathPrefix[5] = 5;
        } catch (NoSuchFieldError noSuchFieldError) {
            // empty catch block
        }
    }
}
