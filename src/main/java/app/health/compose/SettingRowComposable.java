/*
 * Restart callback that re-runs the CodeSetting composable with four strings, four click callbacks
 * and the modifier captured at creation.
 */
package app.health.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SettingRowComposable implements Function2 {
    public final Modifier modifier;
    public final Function0 play;
    public final String subtitle;
    public final Function0 toggle;
    public final Function0 tip;
    public final String tips;
    public final String title;
    public final String unit;
    public final Function0 url;
    public final int changed;

    /**
     * The constructor takes title, unit, tips, subtitle, play, tip, toggle and url in the same
     * order CodeSetting receives them. The field declarations list them in a different order, so
     * match any edit against the call below.
     */
    public SettingRowComposable(Modifier modifier, String title, String unit, String tips, String subtitle, Function0 play, Function0 tip, Function0 toggle, Function0 url, int changed) {
        this.modifier = modifier;
        this.title = title;
        this.unit = unit;
        this.tips = tips;
        this.subtitle = subtitle;
        this.play = play;
        this.tip = tip;
        this.toggle = toggle;
        this.url = url;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the stored flags before updateChangedFlags derives the flags for
        // the re-run.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NucleicAcidComposables.CodeSetting(this.modifier, this.title, this.unit, this.tips, this.subtitle, this.play, this.tip, this.toggle, this.url, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
