/*
 * Captures the arguments for one stage3 call on an activity so that Compose can rerun it later.
 * The constructor stores them in final fields, and each invoke with a Composer passes them back to
 * stage3 unchanged. Nothing is recomputed between calls, so every rerun uses the values from
 * construction.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

public final class BirthComposeCall implements Function2 {
    public final BirthAnimationActivity activity;
    public final String fromDate;
    public final String term;
    public final String term2;
    public final boolean showHint;
    public final boolean prevAvailable;
    public final boolean nextAvailable;
    public final int changed;

    public BirthComposeCall(BirthAnimationActivity birthAnimationActivity, String str, String str2, String str3, boolean z, boolean z2, boolean z3, int i) {
        this.activity = birthAnimationActivity;
        this.fromDate = str;
        this.term = str2;
        this.term2 = str3;
        this.showHint = z;
        this.prevAvailable = z2;
        this.nextAvailable = z3;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        final BirthAnimationActivity birthAnimationActivity = this.activity;
        String fromDate = this.fromDate;
        String term = this.term;
        String term2 = this.term2;
        boolean showHint = this.showHint;
        boolean prevAvailable = this.prevAvailable;
        boolean nextAvailable = this.nextAvailable;
        // OR-ing 1 sets bit 0 of the captured change flags, which Compose treats as forcing the
        // rerun, before updateChangedFlags adjusts them; a captured 6 is passed on as
        // updateChangedFlags(7).
        birthAnimationActivity.stage3(fromDate, term, term2, showHint, prevAvailable, nextAvailable, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
