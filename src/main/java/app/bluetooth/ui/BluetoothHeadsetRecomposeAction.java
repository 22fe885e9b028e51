/*
 * Keeps the arguments of one BluetoothSettingStyle call so that Compose can run the same call
 * again when its scope recomposes. invoke receives the composer and passes every stored value on
 * unchanged.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class BluetoothHeadsetRecomposeAction implements kotlin.jvm.functions.Function2 {
    public final int $$changed;
    public final int count;
    public final float horizontalPadding;
    public final List items;
    public final kotlin.jvm.functions.Function1 onClick;
    public final Modifier modifier;
    public final float verticalPadding;

    public BluetoothHeadsetRecomposeAction(float f, float f2, Modifier modifier, int i, List list, kotlin.jvm.functions.Function1 function1, int i2) {
        this.horizontalPadding = f;
        this.verticalPadding = f2;
        this.modifier = modifier;
        this.count = i;
        this.items = list;
        this.onClick = function1;
        this.$$changed = i2;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // ORing 1 into the saved changed flags sets the lowest bit, which Compose's changed flags
        // use to force recomposition. updateChangedFlags adjusts that value before it is passed
        // on, and the trailing 0 goes in as the final argument.
        BluetoothWidgetKt.BluetoothSettingStyle(horizontalPadding, verticalPadding, modifier, count, items, onClick, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags($$changed | 1), 0);
        return kotlin.Unit.INSTANCE;
    }
}
