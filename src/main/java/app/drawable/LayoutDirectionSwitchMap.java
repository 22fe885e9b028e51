/*
 * Maps each Compose LayoutDirection ordinal to a switch case number: Ltr to 1, Rtl to 2, and any
 * other ordinal to 0.
 */
package app.drawable;

import androidx.compose.ui.unit.LayoutDirection;

public abstract class LayoutDirectionSwitchMap {
    public static final int[] $SwitchMap$androidx$compose$ui$unit$LayoutDirection;

    static {
        int[] mapping = new int[LayoutDirection.values().length];
        // A missing constant throws NoSuchFieldError; catching it leaves that slot at 0 instead of
        // failing class initialization.
        try {
            mapping[LayoutDirection.Ltr.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[LayoutDirection.Rtl.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$androidx$compose$ui$unit$LayoutDirection = mapping;
    }
}
