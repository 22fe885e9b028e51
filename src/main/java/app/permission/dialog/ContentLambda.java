/*
 * Captures every argument of one boxPermissionSettingCustomItem call and replays it when invoked
 * as a two-argument function. The first argument of invoke must be the Composer. The saved
 * modifier, number, texts, status, flag, action, changed mask and defaults are passed back
 * unchanged, apart from the changed mask.
 */
package app.permission.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ContentLambda implements Function2 {
    public final Modifier modifier;
    public final int number;
    public final String firstText;
    public final String secondText;
    public final Boolean status;
    public final boolean flag;
    public final Function0 action;
    public final int changed;
    public final int defaults;

    public ContentLambda(Modifier modifier, int i, String str, String str2, Boolean bool, boolean z, Function0 function0, int i2, int i3) {
        this.modifier = modifier;
        this.number = i;
        this.firstText = str;
        this.secondText = str2;
        this.status = bool;
        this.flag = z;
        this.action = function0;
        this.changed = i2;
        this.defaults = i3;
    }

    @Override // app.compose.kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Bit 0 is set on the saved changed mask before it goes through the runtime's
        // updateChangedFlags; for example a saved 4 goes in as 5. The second argument of invoke is
        // ignored.
        PermissionSettingKt.boxPermissionSettingCustomItem(this.modifier, this.number, this.firstText, this.secondText, this.status, this.flag, this.action, (Composer) obj, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
