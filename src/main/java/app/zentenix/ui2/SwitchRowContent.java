/*
 * Serves as a Compose restart lambda that calls
 * ZenteNixTypeSwitchSettingKt.lifeServiceSwitchSettingItem again with the captured switch state,
 * the two flags and the content slot, so that row can recompose on its own.
 */
package app.zentenix.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class SwitchRowContent implements kotlin.jvm.functions.Function2 {
    public final boolean checked;
    public final boolean enabled;
    public final boolean flag;
    public final kotlin.jvm.functions.Function2 content;
    public final int changed;


    /**
     * The constructor takes checked, flag, enabled in that order, and invoke passes them back in
     * the same order even though the fields are assigned differently.
     */
    public SwitchRowContent(final boolean checked, final boolean flag, final boolean enabled, final kotlin.jvm.functions.Function2 content, int changed) {
        this.checked = checked;
        this.enabled = enabled;
        this.flag = flag;
        this.content = content;
        this.changed = changed;
    }

    @Override
    public Object invoke(final Object obj, final Object changed) {
        final Composer $composer = (Composer) obj;
        ((Number) changed).intValue();
        // Bit 0x1 is set on the captured mask before updateChangedFlags, forcing the restarted
        // call to run.
        ZenteNixTypeSwitchSettingKt.lifeServiceSwitchSettingItem(this.checked, this.flag, this.enabled, this.content, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1));
        return kotlin.Unit.INSTANCE;
    }
}
