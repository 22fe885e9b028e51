/*
 * Recomposes BluetoothUploadKt.uploadState from values captured at construction. The constructor
 * stores a Modifier, three booleans, a String and an int of changed flags, and each invoke call
 * replays them with the Composer it is handed.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanFlagsLambda implements Function2 {
    public final boolean first;
    public final int flags;
    public final boolean second;
    public final boolean third;
    public final String text;
    public final Modifier weight;

    public BooleanFlagsLambda(Modifier modifier, boolean z, boolean z2, boolean z3, String str, int i) {
        this.weight = modifier;
        this.first = z;
        this.second = z2;
        this.third = z3;
        this.text = str;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored flags get their low bit set and pass through updateChangedFlags. The int
        // argument of invoke is cast and unboxed, but its value does not feed the call.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        BluetoothUploadKt.uploadState(this.weight, this.first, this.second, this.third, this.text, composer, updatedFlags, 0);
        return Unit.INSTANCE;
    }
}
