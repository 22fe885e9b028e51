/*
 * Recomposes one of two indicator composables from two ints, a Modifier and changed flags captured
 * at construction. The constructor used fixes type: the (int, int, Modifier, int) form sets 0 and
 * invoke calls NewBeeGuideKt.Indicator. The (Modifier, int, int, int) form sets 1, and invoke
 * takes the default branch to IndicatorsKt.CommonIndicatorGroup.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.IndicatorsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntModifierLambda implements Function2 {
    public final Modifier modifier;
    public final int primaryValue;
    public final int secondaryValue;
    // Selects which indicator composable is recomposed.
    public final int type;
    public final int changedFlags;

    public IntModifierLambda(int primaryValue, int secondaryValue, Modifier modifier, int i) {
        this.type = 0;
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.modifier = modifier;
        this.changedFlags = i;
    }

    public IntModifierLambda(Modifier modifier, int i, int i2, int i3) {
        this.type = 1;
        this.modifier = modifier;
        this.primaryValue = i;
        this.secondaryValue = i2;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Each branch sets the low bit of the stored flags and runs them through
                // updateChangedFlags. The Composer comes from the first argument, and the second
                // must be a Number since it is cast and unboxed.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewBeeGuideKt.Indicator(this.primaryValue, this.secondaryValue, this.modifier, composer, updatedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // This call takes a trailing extra int, passed as 0.
                IndicatorsKt.CommonIndicatorGroup(this.modifier, this.primaryValue, this.secondaryValue, composer2, updatedFlags2, 0);
                return Unit.INSTANCE;
        }
    }
}
