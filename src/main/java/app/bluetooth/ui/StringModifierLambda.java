/*
 * Recomposes one of three composables from an int, changed flags, a Modifier and a String captured
 * at construction, with the caller picking the target through the type argument. Type 0 calls
 * StableHeroMessageAction.Body, 1 calls BluetoothSettingItems.SettingTextItem, and any other value
 * calls ButtonScreen.LabeledButton.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.ui.components.BluetoothSettingItems;
import kotlin.Unit;
import countdown.ButtonScreen;
import kotlin.jvm.functions.Function2;

public final class StringModifierLambda implements Function2 {
    // Selects which composable is recomposed.
    public final int type;
    public final Modifier modifier;
    public final String text;
    public final int value;
    public final int changedFlags;

    /**
     * The first int goes to value and the second to changedFlags, while type comes third, after
     * both ints.
     */
    public StringModifierLambda(int i, int i2, int type, Modifier modifier, String str) {
        this.type = type;
        this.modifier = modifier;
        this.text = str;
        this.value = i;
        this.changedFlags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.type) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // For type 0 and the default branch, the flags get their low bit set and pass
                // through updateChangedFlags. Both calls take value, flags, Composer, Modifier and
                // text in that order.
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                StableHeroMessageAction.Body(this.value, updatedFlags, composer, this.modifier, this.text);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // Here the first int carries the changed flags and the second is passed through as is.
                BluetoothSettingItems.SettingTextItem(RecomposeScopeImplKt.updateChangedFlags(this.value | 1), this.changedFlags, composer2, this.modifier, this.text);
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ButtonScreen.LabeledButton(this.value, updatedFlags2, composer3, this.modifier, this.text);
                return Unit.INSTANCE;
        }
    }
}
