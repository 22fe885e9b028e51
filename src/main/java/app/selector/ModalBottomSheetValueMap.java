/*
 * Maps each ModalBottomSheetValue ordinal to a switch case number. Only Hidden gets 1 and the
 * others stay 0, and a missing Hidden constant is ignored.
 */
package app.selector;

import androidx.compose.material.ModalBottomSheetValue;

public abstract class ModalBottomSheetValueMap {
    public static final int[] $SwitchMap$androidx$compose$material$ModalBottomSheetValue;

    static {
        int[] iArr = new int[ModalBottomSheetValue.values().length];
        try {
            iArr[ModalBottomSheetValue.Hidden.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        $SwitchMap$androidx$compose$material$ModalBottomSheetValue = iArr;
    }
}
