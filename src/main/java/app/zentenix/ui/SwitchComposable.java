/*
 * Re-invokes one of two composables with the Modifier, two booleans, Function0 and change flags
 * captured at construction. Before either call it sets bit 0 of the flags and converts them with
 * updateChangedFlags.
 */
package app.zentenix.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bluetooth.ui.BluetoothWidgetKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;

import kotlin.Unit;

// Recompose callback for ExploreCardUi.cardMenu (case 0) and BluetoothWidgetKt.SaveButton,
// which share the same parameter shape.
public final class SwitchComposable implements Function2 {
    /**
     * Only 0 is matched, so any other value, not just 1, selects SaveButton.
     */
    public final int caseIndex;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function0 content;
    public final int changed;

    public SwitchComposable(Modifier modifier, boolean enabled, boolean checked, Function0 content, int changed, int caseIndex) {
        this.caseIndex = caseIndex;
        this.modifier = modifier;
        this.enabled = enabled;
        this.checked = checked;
        this.content = content;
        this.changed = changed;
    }

    /**
     * y is unboxed and discarded. Both targets get a trailing 0 after the flags, so none of their
     * parameters fall back to defaults.
     */
    @Override
    public final Object invoke(Object x, Object y) {
        Unit unitValue = Unit.INSTANCE;
        switch (this.caseIndex) {
            case 0:
                Composer composer = (Composer) x;
                ((Integer) y).intValue();
                int j = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                ExploreCardUiKt.CardMenu(modifier, enabled, checked, content, composer, j, 0);
                break;

            default:
                Composer composer2 = (Composer) x;
                ((Integer) y).intValue();
                int j2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
                BluetoothWidgetKt.SaveButton(modifier, enabled, checked, content, composer2, j2, 0);
                break;
        }
        return unitValue;
    }
}
