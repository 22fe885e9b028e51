/*
 * Holds the arguments of one of three composable calls and replays the chosen one when invoked
 * with a Composer. The constructor fixes kind: the Modifier and String form always sets 0, while
 * the generic form takes kind from its last argument. invoke casts the untyped fields back to the
 * parameter types of the selected callee, so each stored value must sit in the field that callee
 * reads for that position.
 */
package app.permission.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;
import app.links.StoreChannel;
import app.ui.components.Variant;
import app.ui.plan.VerticalVipPlans;
import app.widget8.ExploreShortcutScreenFn;
import source.ApplicationComparator;

public final class DelegatingComposable implements Function2 {
    // Selects the composable that invoke delegates to.
    public final int kind;
    /**
     * Holds a Modifier for kinds 0 and 1 and a List for any other kind; secondValue and thirdValue
     * likewise change type with kind.
     */
    public final Object firstValue;
    public final Object secondValue;
    public final int number;
    public final Object thirdValue;
    public final Object function;
    public final int changed;

    /**
     * i3 becomes kind. Pass 1 for the plan list and any value other than 0 or 1 for the shortcut
     * screen. The Function1 lands in the untyped function field.
     */
    public DelegatingComposable(Object obj, Object obj2, int i, Object obj3, Function1 function1, int i2, int i3) {
        this.kind = i3;
        this.firstValue = obj;
        this.secondValue = obj2;
        this.number = i;
        this.thirdValue = obj3;
        this.function = function1;
        this.changed = i2;
    }

    public DelegatingComposable(Modifier modifier, int i, String str, String str2, Function3 function3, int i2) {
        this.kind = 0;
        this.firstValue = modifier;
        this.number = i;
        this.secondValue = str;
        this.thirdValue = str2;
        this.function = function3;
        this.changed = i2;
    }

    @Override // app.compose.kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Every branch sets bit 0 on the changed mask and passes it through updateChangedFlags
        // before handing the Composer to its callee.
        switch (this.kind) {
            case 0:
                PermissionSettingKt.boxPermissionSettingCustomHorizontalItem((Modifier) this.firstValue, this.number, (String) this.secondValue, (String) this.thirdValue, (Function3) this.function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                VerticalVipPlans.planList((Modifier) this.firstValue, (List) this.secondValue, this.number, (StoreChannel) this.thirdValue, (Function1) this.function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            // Any kind other than 0 and 1 ends up here, so an unexpected kind replays the shortcut
            // screen.
            default:
                ExploreShortcutScreenFn.show((List) this.firstValue, (ApplicationComparator) this.secondValue, this.number, (Variant) this.thirdValue, (Function1) this.function, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
