/*
 * Serves as a Compose restart lambda that calls ZenteNixSettingKt.dotSettingItem again with the
 * exact arguments captured from an earlier call, so that item can recompose on its own. The
 * Composer arrives as the first argument. The second argument is read but its value is not used,
 * and the stored changed mask is passed instead.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SliderComposableContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final MutableState value;
    public final kotlin.ranges.ClosedFloatingPointRange range;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onFinished;
    public final int flagsA;
    public final int flagsB;
    public final kotlin.jvm.functions.Function1 onDismiss;
    /**
     * Holds the changed bitmask from the original call, reused on every restart.
     */
    public final int changed;


    public SliderComposableContent(final String title, final MutableState value, final kotlin.ranges.ClosedFloatingPointRange range, final kotlin.jvm.functions.Function1 onValueChange, final kotlin.jvm.functions.Function1 onFinished, final int flagsA, final int flagsB, final kotlin.jvm.functions.Function1 onDismiss, int changed) {
        this.title = title;
        this.value = value;
        this.range = range;
        this.onValueChange = onValueChange;
        this.onFinished = onFinished;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.onDismiss = onDismiss;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object changed) {
        final Composer $composer = (Composer) obj;
        ((Number) changed).intValue();
        // ORing in bit 0x1 forces the restarted call to recompose.
        // RecomposeScopeImplKt.updateChangedFlags then adjusts the remaining bits before they are
        // passed on.
        ZenteNixSettingKt.dotSettingItem(this.title, this.value, this.range, this.onValueChange, this.onFinished, this.flagsA, this.flagsB, this.onDismiss, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
