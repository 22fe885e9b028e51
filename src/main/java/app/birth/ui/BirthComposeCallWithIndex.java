/*
 * Holds the arguments of one stage2 call, a number and an item count plus a term and three flags,
 * so that Compose can rerun it. invoke casts its first argument to a Composer and hands the stored
 * values straight to stage2 on the captured activity.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

public final class BirthComposeCallWithIndex implements Function2 {
    public final BirthAnimationActivity activity;
    public final int number;
    public final int totalItems;
    public final String term;
    public final boolean showHint;
    public final boolean prevAvailable;
    public final boolean nextAvailable;
    public final int changed;

    public BirthComposeCallWithIndex(BirthAnimationActivity birthAnimationActivity, int i, int i2, String str, boolean z, boolean z2, boolean z3, int i3) {
        this.activity = birthAnimationActivity;
        this.number = i;
        this.totalItems = i2;
        this.term = str;
        this.showHint = z;
        this.prevAvailable = z2;
        this.nextAvailable = z3;
        this.changed = i3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        final BirthAnimationActivity birthAnimationActivity = this.activity;
        int number = this.number;
        int totalItems = this.totalItems;
        String term = this.term;
        boolean showHint = this.showHint;
        boolean prevAvailable = this.prevAvailable;
        boolean nextAvailable = this.nextAvailable;
        // The change flags always get bit 0 set before updateChangedFlags, so a captured 0 reaches
        // it as 1 and a captured 4 as 5, and the rerun is treated as forced.
        birthAnimationActivity.stage2(number, totalItems, term, showHint, prevAvailable, nextAvailable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
