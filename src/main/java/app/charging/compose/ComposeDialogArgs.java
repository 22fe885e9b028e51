/*
 * Captures every argument of a LorlaZaSettingKt.ChargingUpload call so that Compose can rerun that
 * composable with the same values when its recompose scope restarts; invoke receives only the
 * composer and an unused integer, and replays the stored fields.
 */
package app.charging.compose;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDialogArgs implements Function2 {
    /**
     * Changed-flag bits from the original call, reused on every replay.
     */
    public final int changed;
    public final Context context;
    public final boolean enabled;
    public final Modifier modifier;
    public final Function1 onCancel;
    public final Function1 onConfirm;
    public final Function0 onDismiss;
    public final Function1 onExtra;
    public final boolean showFooter;
    public final boolean showHeader;

    public ComposeDialogArgs(Modifier modifier, Context context, Function0 function0, Function1 function1, Function1 function12, boolean z, boolean z2, boolean z3, Function1 function13, int i) {
        this.modifier = modifier;
        this.context = context;
        this.onDismiss = function0;
        this.onConfirm = function1;
        this.onCancel = function12;
        this.showHeader = z;
        this.showFooter = z2;
        this.enabled = z3;
        this.onExtra = function13;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // Setting bit 0 forces the composable to run instead of skipping, and the result goes
        // through Compose's updateChangedFlags; for changed 0 the input becomes 1.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The trailing 0 is the default mask, so no parameter falls back to its default.
        LorlaZaSettingKt.ChargingUpload(this.modifier, this.context, this.onDismiss, this.onConfirm, this.onCancel, this.showHeader, this.showFooter, this.enabled, this.onExtra, composer, updateChangedFlags, 0);
        return Unit.INSTANCE;
    }
}
