/*
 * Reruns actionButton with a title, an icon composable, a color, an enabled flag and a click
 * callback captured at construction, each time Compose invokes it with a Composer.
 */
package app.ui.base;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ToolbarComposableCall implements Function2 {
    public final String title;
    public final Function2 icon;
    public final long color;
    public final boolean enabled;
    public final Function0 onClick;
    public final int changed;
    public final int defaults;

    public ToolbarComposableCall(String str, Function2 composeFunction2, long j, boolean z, Function0 function0, int i, int i2) {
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
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        String str = this.title;
        // Only the change flags get bit 0 set before updateChangedFlags; the defaults value is
        // passed on exactly as captured. So flags 0 and defaults 28 arrive as
        // updateChangedFlags(1) and 28.
        ToolbarKt.actionButton(str, this.icon, this.color, this.enabled, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
