/*
 * Composable body that redraws a single PayTypeSelector.RadioButtonOption with the title, page
 * index, selection flag, select callback and modifier captured at construction.
 */
package app.ui.plan;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlanScreenLambda implements Function2 {
    public final String title;
    public final int pageIndex;
    public final boolean selected;
    public final Function0 onSelect;
    public final Modifier modifier;
    public final int changedFlags;

    public PlanScreenLambda(final String title, final int pageIndex, final boolean selected, final Function0 onSelect, final Modifier modifier, final int changedFlags) {
        this.title = title;
        this.pageIndex = pageIndex;
        this.selected = selected;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    public final Object invoke(Object o, Object o2) {
        final Composer composer = (Composer)o;
        ((Number)o2).intValue();
        // The captured flags get their lowest bit set and pass through updateChangedFlags; the
        // final argument is fixed at 0.
        PayTypeSelector.RadioButtonOption(this.title, this.pageIndex, this.selected, this.onSelect, this.modifier, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1), 0);
        return Unit.INSTANCE;
    }
}
