/*
 * Restart callback that re-runs the CountDownTimer composable with the modifier and offset
 * captured when the callback was created.
 */
package app.health.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class DurationComposable implements Function2 {
    public final int changed;
    public final Modifier modifier;
    public final long offset;

    public DurationComposable(Modifier modifier, long j, int i) {
        this.modifier = modifier;
        this.offset = j;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the captured flags, then lets updateChangedFlags derive the flags
        // passed to the re-run. The incoming int does not affect them.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NucleicAcidComposables.CountDownTimer(this.modifier, this.offset, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
