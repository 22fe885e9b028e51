/*
 * Restart lambda shared by two wheel composables: WheelKt.WheelPicker when kind is 0 and
 * WheelKt.WheelPickerContent otherwise. Both take the same nine captured arguments plus the
 * composer and two updated flag words, so one class serves both.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.Unit;
import coroutines.WheelPickerState;

public final class WheelPickerLambda implements Function2 {
    // selects which wheel composable this restart lambda calls
    public final int kind;
    public final Function4 overlayContent;
    public final float itemSize;
    public final Modifier modifier;
    public final int itemCount;
    public final WheelPickerState state;
    public final Function2 content;
    public final int changed;
    public final int defaults;
    public final boolean vertical;
    public final int visibleCount;
    public final Function4 itemContent;

    /**
     * Parameters arrive in the order the wheel composables take them, except kind, which comes
     * last. composeFunction2 is stored as content.
     */
    public WheelPickerLambda(int itemCount, WheelPickerState wheelPickerState, Modifier modifier, float itemSize, int visibleCount, boolean vertical, Function2 composeFunction2, Function4 itemContent, Function4 overlayContent, int changed, int defaults, int kind) {
        this.kind = kind;
        this.itemCount = itemCount;
        this.state = wheelPickerState;
        this.modifier = modifier;
        this.itemSize = itemSize;
        this.visibleCount = visibleCount;
        this.vertical = vertical;
        this.content = composeFunction2;
        this.itemContent = itemContent;
        this.overlayContent = overlayContent;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Only 0 is tested; 1 or any other value, negative too, goes to WheelPickerContent.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                // Bit 0 forces the replayed call to run. The composer's own int, cast just above,
                // is not used. Both flag words are passed through updateChangedFlags.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
                WheelKt.WheelPicker(this.itemCount, this.state, this.modifier, this.itemSize, this.visibleCount, this.vertical, this.content, this.itemContent, this.overlayContent, composer, updateChangedFlags, updateChangedFlags2);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).getClass();
                int updateChangedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                int updateChangedFlags4 = RecomposeScopeImplKt.updateChangedFlags(this.defaults);
                // Same arguments and flag handling as case 0; only the target composable differs.
                WheelKt.WheelPickerContent(this.itemCount, this.state, this.modifier, this.itemSize, this.visibleCount, this.vertical, this.content, this.itemContent, this.overlayContent, composer2, updateChangedFlags3, updateChangedFlags4);
                break;
        }
        return Unit.INSTANCE;
    }
}
