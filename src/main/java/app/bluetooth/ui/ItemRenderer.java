/*
 * Acts as a recomposition callback that repeats a call to one of two composables with stored
 * arguments. caseIndex 0 draws CustomTextFieldDialog and caseIndex 1 draws ArrayFirstKt.ListItem.
 * Both receive the value, the updated changed flags, the composer, title, subtitle, the Function0,
 * the Function1 and the enabled flag in the same order.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ArrayFirstKt;

public final class ItemRenderer implements kotlin.jvm.functions.Function2 {
    public final int caseIndex;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onPathReconstructedLengthChange;
    public final String subtitle;
    public final String title;
    public final int typeOrChangedFlags;
    public final int value;

    /**
     * Putting the Function0 before the Function1 fixes caseIndex to 0, so the overload's parameter
     * order alone decides that invoke draws CustomTextFieldDialog.
     */
    public ItemRenderer(boolean z, String str, String str2, int i, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onPathReconstructedLengthChange, int i2) {
        this.caseIndex = 0;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.value = i;
        this.onClick = onClick;
        this.onPathReconstructedLengthChange = onPathReconstructedLengthChange;
        this.typeOrChangedFlags = i2;
    }

    /**
     * Swapping the callback order selects caseIndex 1, the ListItem branch. Both constructors fill
     * the same fields, so only the order of arguments at the call site differs.
     */
    public ItemRenderer(boolean z, String str, String str2, int i, kotlin.jvm.functions.Function1 onPathReconstructedLengthChange, kotlin.jvm.functions.Function0 onClick, int i2) {
        this.caseIndex = 1;
        this.enabled = z;
        this.title = str;
        this.subtitle = str2;
        this.value = i;
        this.onPathReconstructedLengthChange = onPathReconstructedLengthChange;
        this.onClick = onClick;
        this.typeOrChangedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Any caseIndex other than 0 falls to the ListItem branch, though the constructors only
        // set 0 or 1.
        int i = this.caseIndex;
        kotlin.jvm.functions.Function1 function1 = this.onPathReconstructedLengthChange;
        switch (i) {
            case 0:
                Composer composer = (Composer) obj;
                // Bit 1 is forced on in the stored flags before updateChangedFlags, so 6 becomes
                // 7.
                BluetoothHeadsetComposables.CustomTextFieldDialog(this.value, RecomposeScopeImplKt.updateChangedFlags(this.typeOrChangedFlags | 1), composer, this.title, this.subtitle, this.onClick, function1, this.enabled);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ArrayFirstKt.ListItem(this.value, RecomposeScopeImplKt.updateChangedFlags(this.typeOrChangedFlags | 1), composer2, this.title, this.subtitle, this.onClick, function1, this.enabled);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
