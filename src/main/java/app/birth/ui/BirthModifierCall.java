/*
 * Reruns ageAnimation on the captured activity with the Modifier, the int and the two booleans
 * stored at construction, each time Compose invokes it with a Composer.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

public final class BirthModifierCall implements Function2 {
    public final BirthAnimationActivity activity;
    public final Modifier modifier;
    public final int animation;
    public final boolean fromDate;
    public final boolean birthday;
    public final int changed;

    public BirthModifierCall(BirthAnimationActivity birthAnimationActivity, Modifier modifier, int i, boolean z, boolean z2, int i2) {
        this.activity = birthAnimationActivity;
        this.modifier = modifier;
        this.animation = i;
        this.fromDate = z;
        this.birthday = z2;
        this.changed = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        final BirthAnimationActivity birthAnimationActivity = this.activity;
        Modifier modifier = this.modifier;
        int animation = this.animation;
        boolean fromDate = this.fromDate;
        boolean birthday = this.birthday;
        // The change flags gain bit 0 before updateChangedFlags, so a captured 2 becomes 3. The
        // last argument is always the literal 0, whatever was captured.
        birthAnimationActivity.ageAnimation(modifier, animation, fromDate, birthday, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
        return Unit.INSTANCE;
    }
}
