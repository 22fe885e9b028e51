/*
 * Recomposes NewBeeGuideKt.Footer from values captured at construction: a Modifier, two ints, a
 * String, a click callback and an enabled flag. Each invoke call replays them with the Composer it
 * receives.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
    public final Function0 callback;
    public final int changedFlags;
    public final boolean enabled;
    public final String text;
    public final int value;
    public final int value1;
    public final Modifier weight;

    public TextFieldLambda(Modifier modifier, int i, int i2, String str, Function0 function0, boolean z, int i3) {
        this.weight = modifier;
        this.value = i;
        this.value1 = i2;
        this.text = str;
        this.callback = function0;
        this.enabled = z;
        this.changedFlags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags get their low bit set and pass through updateChangedFlags. The second
        // argument must be a Number, since it is cast and unboxed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        NewBeeGuideKt.Footer(this.weight, this.value, this.value1, this.text, this.callback, this.enabled, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
