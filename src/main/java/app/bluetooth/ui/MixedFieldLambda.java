/*
 * Recomposes one of three composables from one set of captured fields, with the constructor's
 * argument order choosing the target. The (String, int, String, boolean, boolean, Function0, int)
 * form sets type 0 for NewBeeGuideKt.ThemeItem. The form starting with a Modifier and two booleans
 * sets 1 for BluetoothSettingTilesKt.settingItemImage. The form starting with a Modifier and an
 * int sets 2, which invoke reaches through its default branch, for
 * PermissionDialogs.permissionIconWithText.
 */
package app.bluetooth.ui;

import app.ui.components.BluetoothSettingTilesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.BluetoothSettingItems;
import app.calendar.lunar.PermissionDialogs;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MixedFieldLambda implements Function2 {
    // Holds a Modifier or a click callback, depending on type.
    public final Object action;
    public final int changedFlags;
    public final boolean checked;
    public final boolean enabled;
    // Holds a String or a Modifier, depending on type.
    public final Object text;
    public final String label;
    // Selects which composable is recomposed.
    public final int type;
    public final int value;

    /**
     * Type 2 keeps the Modifier in action and the second String in text. This is the reverse of
     * type 1, where text holds the Modifier and action holds the callback.
     */
    public MixedFieldLambda(Modifier modifier, int i, String str, boolean z, String str2, boolean z2, int i2) {
        this.type = 2;
        this.action = modifier;
        this.value = i;
        this.label = str;
        this.enabled = z;
        this.text = str2;
        this.checked = z2;
        this.changedFlags = i2;
    }

    public MixedFieldLambda(String str, int i, String str2, boolean z, boolean z2, Function0 function0, int i2) {
        this.type = 0;
        this.label = str;
        this.value = i;
        this.text = str2;
        this.enabled = z;
        this.checked = z2;
        this.action = function0;
        this.changedFlags = i2;
    }

    public MixedFieldLambda(Modifier modifier, boolean z, boolean z2, int i, String str, Function0 function0, int i2) {
        this.type = 1;
        this.text = modifier;
        this.enabled = z;
        this.checked = z2;
        this.value = i;
        this.label = str;
        this.action = function0;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each branch casts action and text to the types its constructor stored, so each type must
        // stay paired with its field contents. A mismatch would surface here as a
        // ClassCastException.
        switch (this.type) {
            case 0:
                String str = (String) this.text;
                Function0 function0 = (Function0) this.action;
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The stored flags get their low bit set and run through updateChangedFlags. They
                // are then handed on with the Composer taken from the first argument.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewBeeGuideKt.ThemeItem(this.label, this.value, str, this.enabled, this.checked, function0, composer, updatedFlags);
                return Unit.INSTANCE;
            case 1:
                Modifier modifier = (Modifier) this.text;
                Function0 function02 = (Function0) this.action;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // settingItemImage takes a trailing extra int, passed as 0.
                BluetoothSettingTilesKt.settingItemImage(modifier, this.enabled, this.checked, this.value, this.label, function02, composer2, updatedFlags2, 0);
                return Unit.INSTANCE;
            default:
                Modifier modifier2 = (Modifier) this.action;
                String str2 = (String) this.text;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags3 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                PermissionDialogs.permissionIconWithText(modifier2, this.value, this.label, this.enabled, str2, this.checked, composer3, updatedFlags3);
                return Unit.INSTANCE;
        }
    }
}
