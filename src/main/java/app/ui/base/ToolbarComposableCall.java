package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.functions.ComposeFunction0;
import app.functions.ComposeFunction2;
import app.runtime.UnitValue;

/**
 * This restarts an actionButton call with the arguments it captured. All fields are fixed at
 * construction, so each recomposition repeats the same call.
 */
public final class ToolbarComposableCall implements ComposeFunction2 {
    public final String title;
    public final ComposeFunction2 icon;
    public final long color;
    public final boolean enabled;
    public final ComposeFunction0 onClick;
    public final int changed;
    public final int defaults;

    public ToolbarComposableCall(String str, ComposeFunction2 composeFunction2, long j, boolean z, ComposeFunction0 function0, int i, int i2) {
        this.title = str;
        this.icon = composeFunction2;
        this.color = j;
        this.enabled = z;
        this.onClick = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The incoming changed value is read and then dropped. Only the captured flags are used.
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String str = this.title;
        // Setting bit 0 with changed | 1 forces the call to run rather than skip. The defaults
        // mask is passed through unchanged.
        ToolbarKt.actionButton(str, this.icon, this.color, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return UnitValue.INSTANCE;
    }
}
