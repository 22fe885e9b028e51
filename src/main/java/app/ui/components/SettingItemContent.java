/*
 * Restart lambda for BluetoothSettingItems.SettingItem. It captures the modifier, checked state,
 * icon resource, three strings, id, enabled flag, content slot and two int flags. invoke calls
 * SettingItem again with these for the composer.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.Unit;

public final class SettingItemContent implements Function2 {
    public final Modifier modifier;
    public final int defaults;
    public final long id;
    public final boolean enabled;
    public final String title;
    public final String subtitle;
    public final String summary;
    public final boolean checked;
    public final int changed;
    public final Function3 content;
    public final int iconRes;

    public SettingItemContent(Modifier modifier, boolean checked, int iconRes, String title, String subtitle, String summary, long id, boolean enabled, Function3 content, int changed, int defaults) {
        this.modifier = modifier;
        this.checked = checked;
        this.iconRes = iconRes;
        this.title = title;
        this.subtitle = subtitle;
        this.summary = summary;
        this.id = id;
        this.enabled = enabled;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The composer's int is only checked to be an Integer; its value is not used.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Bit 0 is set on the captured changed flags so the replayed SettingItem does not skip its
        // body.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // defaults is passed as stored, without updateChangedFlags, unlike the other restart
        // lambdas in this package.
        BluetoothSettingItems.SettingItem(this.modifier, this.checked, this.iconRes, this.title, this.subtitle, this.summary, this.id, this.enabled, this.content, composer, updateChangedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
