/*
 * Replays a stage1 call on the captured activity with an int, two booleans and change flags fixed
 * at construction. Each invoke needs a Composer as its first argument; any other object there
 * fails the cast with ClassCastException.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

public final class BirthFlagCall implements Function2 {
    public final BirthAnimationActivity activity;
    public final int lastUpdated;
    public final boolean loading;
    public final boolean fromDate;
    public final int changed;

    public BirthFlagCall(BirthAnimationActivity birthAnimationActivity, int i, boolean z, boolean z2, int i2) {
        this.activity = birthAnimationActivity;
        this.lastUpdated = i;
        this.loading = z;
        this.fromDate = z2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        final BirthAnimationActivity birthAnimationActivity = this.activity;
        int lastUpdated = this.lastUpdated;
        boolean loading = this.loading;
        boolean fromDate = this.fromDate;
        // Bit 0 is OR-ed into the stored flags before updateChangedFlags, so 8 becomes 9.
        birthAnimationActivity.stage1(lastUpdated, loading, fromDate, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
