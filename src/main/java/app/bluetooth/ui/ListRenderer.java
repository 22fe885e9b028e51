/*
 * Acts as a recomposition callback that calls BluetoothHeadsetComposables.OptionsDialog again with
 * its nine stored values, ignoring the second argument of invoke.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ListRenderer implements kotlin.jvm.functions.Function2 {
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 extraFlags;
    public final List intensity;
    public final kotlin.jvm.functions.Function0 isExpanded;
    public final String isValidPath;
    public final Integer label;
    /**
     * This int, with bit 1 ORed in and passed through updateChangedFlags, becomes OptionsDialog's
     * changed flags. For example, a stored 0 is sent on as 1 before the update.
     */
    public final int onClick;
    /**
     * Passed unchanged as the last argument of OptionsDialog, after the updated flags.
     */
    public final int onPathReconstructedLengthChange;
    public final kotlin.jvm.functions.Function1 screenReduction;

    /**
     * The two trailing ints are both plain ints, so callers must pass i for onClick before i2 for
     * onPathReconstructedLengthChange. Swapping them would not fail to compile.
     */
    public ListRenderer(boolean z, kotlin.jvm.functions.Function0 function0, String str, Integer num, List list, kotlin.jvm.functions.Function1 function1, kotlin.jvm.functions.Function0 function02, int i, int i2) {
        this.enabled = z;
        this.isExpanded = function0;
        this.isValidPath = str;
        this.label = num;
        this.intensity = list;
        this.screenReduction = function1;
        this.extraFlags = function02;
        this.onClick = i;
        this.onPathReconstructedLengthChange = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        BluetoothHeadsetComposables.OptionsDialog(this.enabled, this.isExpanded, this.isValidPath, this.label, this.intensity, this.screenReduction, this.extraFlags, composer, RecomposeScopeImplKt.updateChangedFlags(this.onClick | 1), this.onPathReconstructedLengthChange);
        return kotlin.Unit.INSTANCE;
    }
}
