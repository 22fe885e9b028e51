package app.enums;

import app.types.ValueType;

public abstract class SwitchMapHolder {
    // Maps ValueType ordinals to the case labels of a switch over that enum
    public static final int[] $SwitchMap$app$types$ValueType;

    static {
        int[] switchMap = new int[ValueType.values().length];
        try {
            // Index 2 maps to case label 1; every other ordinal stays 0, which the switch treats
            // as its default.
            switchMap[2] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$app$types$ValueType = switchMap;
    }
}
