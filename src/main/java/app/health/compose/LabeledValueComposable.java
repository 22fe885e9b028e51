/*
 * Restart callback that re-runs SampleMessage with the modifier, time, label, card index and two
 * click callbacks captured at creation.
 */
package app.health.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabeledValueComposable implements Function2 {
    public final Modifier modifier;
    public final long currentTime;
    public final String label;
    public final int cardIndex;
    public final Function0 viewRecord;
    public final Function0 action;
    public final int changed;

    /**
     * Stores every SampleMessage argument so that a re-run passes the same values in the same
     * order as the first call.
     */
    public LabeledValueComposable(Modifier modifier, long j, String label, int i, Function0 viewRecord, Function0 action, int changed) {
        this.modifier = modifier;
        this.currentTime = j;
        this.label = label;
        this.cardIndex = i;
        this.viewRecord = viewRecord;
        this.action = action;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Sets the lowest bit of the captured flags and normalizes them with updateChangedFlags.
        // The int supplied by Compose is not used for the flags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        NucleicAcidComposables.SampleMessage(this.modifier, this.currentTime, this.label, this.cardIndex, this.viewRecord, this.action, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
