/*
 * Recomposes BluetoothWidgetKt.BluetoothSetting from values captured at construction and replays
 * them on each invoke with the Composer it is handed. The captured values are a Modifier, a title,
 * two floats, an enabled state, a step count, an item list, an asterisk flag and two callbacks.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class SliderLambda implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final boolean enabled;
    public final float from;
    public final String title;
    public final boolean showAsterisk;
    public final int steps;
    public final float to;
    public final List items;
    public final Function1 onValueChange;
    public final Function0 valueChangeFinished;
    public final Modifier weight;

    /**
     * Each argument is stored unchanged, and the two trailing ints are changed-flags values.
     */
    public SliderLambda(Modifier modifier, String str, float f, float f2, boolean z, int i, List list, boolean z2, Function1 function1, Function0 function0, int i2, int i3) {
        this.weight = modifier;
        this.title = str;
        this.from = f;
        this.to = f2;
        this.enabled = z;
        this.steps = i;
        this.items = list;
        this.showAsterisk = z2;
        this.onValueChange = function1;
        this.valueChangeFinished = function0;
        this.changedFlags = i2;
        this.changedFlags1 = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The first flags value, with its low bit set and run through updateChangedFlags, is the
        // one passed to BluetoothSetting. The Composer comes from the first argument, and the
        // second must be a Number since it is cast and unboxed.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1);
        BluetoothWidgetKt.BluetoothSetting(this.weight, this.title, this.from, this.to, this.enabled, this.steps, this.items, this.showAsterisk, this.onValueChange, this.valueChangeFinished, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
