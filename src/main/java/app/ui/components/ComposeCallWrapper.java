/*
 * Restarts one of three selector items with a captured modifier, long value and enabled flag, as a
 * Function2 of composer and int. caseIndex picks circleTextSelectorItem for 0,
 * circleDrawableSelectorItem for 1, and squareColorSelectorItem for any other value. Each path
 * reads the int argument and drops it, and passes the captured token with its low bit set through
 * updateChangedFlags.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeCallWrapper implements Function2 {
    public final int caseIndex;
    public final Modifier modifier;
    public final long value;
    public final boolean enabled;
    public final int token;

    @Override
    public final Object invoke(Object obj, Object obj2) {

        Modifier modifier = this.modifier;
        long j = this.value;

        // Restarts the captured selector item; caseIndex picks which one
        switch (this.caseIndex) {
            case 0:
                boolean z = this.enabled;
                Composer composer = (Composer) obj;
                int num = ((Number) obj2).intValue();

                SelectorsKt.circleTextSelectorItem(modifier, j, z, composer, RecomposeScopeImplKt.updateChangedFlags(this.token | 1));

                break;

            case 1:
                boolean z2 = this.enabled;
                Composer composer2 = (Composer) obj;

                int num2 = ((Number) obj2).intValue();

                SelectorsKt.circleDrawableSelectorItem(modifier, j, z2, composer2, RecomposeScopeImplKt.updateChangedFlags(this.token | 1));

                break;

            // Every caseIndex other than 0 and 1, negatives included, lands here.
            default:
                boolean z3 = this.enabled;

                Composer composer3 = (Composer) obj;
                int i3 = ((Number) obj2).intValue();

                SelectorsKt.squareColorSelectorItem(modifier, j, z3, composer3, RecomposeScopeImplKt.updateChangedFlags(this.token | 1));

        }

        return Unit.INSTANCE;
    }

    /**
     * Parameter order differs from field order: i becomes the token and i2 the case index, so
     * swapping them selects a different item and corrupts the flags.
     */
    public ComposeCallWrapper(Modifier modifier, long value, boolean z, int i, int i2) {
        this.caseIndex = i2;

        this.modifier = modifier;
        this.value = value;

        this.enabled = z;
        this.token = i;

    }
}
