/*
 * Recomposes one of three toggle composables from two booleans, a Modifier, changed flags and one
 * extra payload whose type depends on the target. The (boolean, String, boolean, Modifier, int)
 * constructor sets type 0 for BluetoothUploadKt.settleState. The (boolean, Modifier, Function2,
 * boolean, int) constructor sets 1 for LorlaZaSettingKt.HeadsetTopForNew. The (Modifier, boolean,
 * boolean, Function1, int) constructor sets 2, reached through the default branch, for
 * ZenteNixTypeSwitchSettingKt.notificationSwitchSettingItem.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.charging.compose.LorlaZaSettingKt;
import app.zentenix.ui2.ZenteNixTypeSwitchSettingKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final int changedFlags;
    public final boolean checked;
    public final boolean enabled;
    /**
     * Holds the Modifier in all three forms.
     */
    public final Modifier text;
    // Holds a String, a ComposeFunction2 or a ComposeFunction1, depending on type.
    public final Object payload;
    // Selects which composable is recomposed.
    public final int type;

    public ToggleLambda(Modifier modifier, boolean z, boolean z2, Function1 function1, int i) {
        this.type = 2;
        this.text = modifier;
        this.enabled = z;
        this.checked = z2;
        this.payload = function1;
        this.changedFlags = i;
    }

    public ToggleLambda(boolean z, Modifier modifier, Function2 composeFunction2, boolean z2, int i) {
        this.type = 1;
        this.enabled = z;
        this.text = modifier;
        this.payload = composeFunction2;
        this.checked = z2;
        this.changedFlags = i;
    }

    public ToggleLambda(boolean z, String str, boolean z2, Modifier modifier, int i) {
        this.type = 0;
        this.enabled = z;
        this.payload = str;
        this.checked = z2;
        this.text = modifier;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts payload to the type its constructor stored, so each type must stay
        // paired with its payload. The Composer comes from the first argument, and the second must
        // be a Number since it is cast and unboxed.
        switch (this.type) {
            case 0:
                String str = (String) this.payload;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The low bit is set on the stored flags before updateChangedFlags, a step the
                // other two branches repeat.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BluetoothUploadKt.settleState(this.enabled, str, this.checked, this.text, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Function2 composeFunction2 = (Function2) this.payload;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LorlaZaSettingKt.HeadsetTopForNew(this.enabled, this.text, composeFunction2, this.checked, composer2, updatedFlags2);
                return Unit.INSTANCE;
            default:
                Function1 function1 = (Function1) this.payload;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // Here the Modifier comes first, while the other two calls take the enabled flag
                // first.
                ZenteNixTypeSwitchSettingKt.notificationSwitchSettingItem(this.text, this.enabled, this.checked, function1, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
