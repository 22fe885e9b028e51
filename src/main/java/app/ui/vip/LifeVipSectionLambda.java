package app.ui.vip;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

/**
 * Restart lambda for backButton. It keeps the original arguments so recomposition can call it
 * again with the same values.
 */
public final class LifeVipSectionLambda implements Function2 {
    public final int changed;
    public final boolean enabled;
    public final Function0 section;
    public final boolean visible;
    public LifeVipSectionLambda(Function0 function0, boolean z, boolean z2, int i) {
        this.section = function0;
        this.enabled = z;
        this.visible = z2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The forced bit in the changed flags makes the call re-execute.
        PurchaseVipUi.backButton(this.section, this.enabled, this.visible, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
        return Unit.INSTANCE;
    }
}
