package app.ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import app.data.result.VipPageViewModel;
import kotlin.jvm.functions.Function2;
import app.ui.plan.PayWallSheetKt;

public final class PurchaseSectionLambda implements Function2 {
    // 0 renders the header, anything else the pay wall sheet
    public final int mode;
    public final Modifier modifier;
    public final VipPageViewModel content;
    public final int changed;
    /**
     * Argument order picks the mode: view model first builds a header lambda, modifier first a pay
     * wall one. Swapping the arguments silently changes what is drawn.
     */
    public PurchaseSectionLambda(VipPageViewModel vipPageViewModel, Modifier modifier, int i) {
        this.mode = 0;
        this.content = vipPageViewModel;
        this.modifier = modifier;
        this.changed = i;
    }

    public PurchaseSectionLambda(Modifier modifier, VipPageViewModel vipPageViewModel, int i) {
        this.mode = 1;
        this.modifier = modifier;
        this.content = vipPageViewModel;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.mode;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Setting bit 1 of the changed flags forces the restarted call to run instead of
                // skipping.
                PurchaseLifeVipScreenKt.Header(this.content, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                break;
            default:
                PayWallSheetKt.PayWallSheet(this.modifier, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), 0);
                break;
        }
        return Unit.INSTANCE;
    }
}
