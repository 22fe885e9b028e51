/*
 * Replays one of two composables, chosen by index, with a stored boolean and change flags. Index 0
 * reruns stage1NotBirthday on a BirthAnimationActivity, and any other value renders
 * PurchaseLifeVipScreen with a VipPageViewModel. The constructor takes the flags, the boolean, the
 * index and the target in that order.
 */
package app.birth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.data.result.VipPageViewModel;
import app.ui.vip.PurchaseLifeVipScreenKt;
import io.belvinor.android.box.ui.birth.BirthAnimationActivity;

public final class ComposeLambdaDispatcher implements Function2 {
    public final Object target;
    public final boolean isVip;
    public final int changed;
    public final int index;

    public ComposeLambdaDispatcher(int i, boolean z, int i2, Object obj) {
        this.index = i2;
        this.target = obj;
        this.isVip = z;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        Object obj2 = Unit.INSTANCE;
        int changed = this.changed;
        boolean isVip = this.isVip;
        Object target = this.target;
        // The target is cast to the type its branch needs, so index 0 with a view model, or any
        // other index with an activity, throws ClassCastException. Both branches set bit 0 of the
        // flags first.
        switch (this.index) {
            case 0:
                final BirthAnimationActivity birthAnimationActivity = (BirthAnimationActivity) target;
                birthAnimationActivity.stage1NotBirthday(isVip, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return obj2;
            default:
                PurchaseLifeVipScreenKt.PurchaseLifeVipScreen((VipPageViewModel) target, isVip, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                return obj2;
        }
    }
}
