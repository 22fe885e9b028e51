/*
 * Serves as a Compose restart lambda that calls ZenteNixTypeSwitchSettingKt.musicSwitchSettingItem
 * again with the modifier, checked state, both flags and both callbacks captured from the first
 * call, so that item can recompose by itself.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ToggleRowContent implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final boolean checked;
    public final boolean enabled;
    public final boolean flag;
    public final kotlin.jvm.functions.Function1 onCheckedChange;
    public final kotlin.jvm.functions.Function1 onClick;
    public final int changed;


    /**
     * The constructor takes flag before enabled, and invoke passes them back in that same order.
     */
    public ToggleRowContent(final Modifier modifier, final boolean checked, final boolean flag, final boolean enabled, final kotlin.jvm.functions.Function1 onCheckedChange, final kotlin.jvm.functions.Function1 onClick, int changed) {
        this.modifier = modifier;
        this.checked = checked;
        this.enabled = enabled;
        this.flag = flag;
        this.onCheckedChange = onCheckedChange;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object changed) {
        final Composer $composer = (Composer) obj;
        ((Number) changed).intValue();
        // Bit 0x1 forces the restarted call to recompose. The Composer comes from the first
        // argument, and the second argument's value is discarded.
        ZenteNixTypeSwitchSettingKt.musicSwitchSettingItem(this.modifier, this.checked, this.flag, this.enabled, this.onCheckedChange, this.onClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
