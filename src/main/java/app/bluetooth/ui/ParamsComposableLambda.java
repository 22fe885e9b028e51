/*
 * Holds the modifier, the view model and six callbacks for
 * BluetoothHeadsetScreenKt.bluetoothHeadsetRoute. When Compose calls invoke with a Composer, it
 * calls that route again with the same values. The only input taken from invoke is the Composer;
 * the flags are the ones captured at construction, with their lowest bit set.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bluetooth.popup.BluetoothHeadsetViewModel;

public final class ParamsComposableLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    /**
     * Although the field is named state, it holds the view model passed to the constructor, and it
     * is forwarded to the route unchanged.
     */
    public final BluetoothHeadsetViewModel state;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onSecondaryClick;
    public final kotlin.jvm.functions.Function0 onTertiaryClick;
    public final kotlin.jvm.functions.Function1 onFirstValueChange;
    public final kotlin.jvm.functions.Function1 onSecondValueChange;
    public final int changedFlags;

    public ParamsComposableLambda(Modifier modifier, BluetoothHeadsetViewModel bluetoothHeadsetViewModel, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onSecondaryClick, kotlin.jvm.functions.Function0 onTertiaryClick, kotlin.jvm.functions.Function1 onFirstValueChange, kotlin.jvm.functions.Function1 onSecondValueChange, int changedFlags) {
        this.modifier = modifier;
        this.state = bluetoothHeadsetViewModel;
        this.onValueChange = onValueChange;
        this.onClick = onClick;
        this.onSecondaryClick = onSecondaryClick;
        this.onTertiaryClick = onTertiaryClick;
        this.onFirstValueChange = onFirstValueChange;
        this.onSecondValueChange = onSecondValueChange;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Integer) changed).getClass();
        // The lowest bit is forced on before updateChangedFlags, so a captured 6 is passed in as
        // 7.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        // The argument order must match the route's parameter order. Several callbacks share a
        // function type, so a swap would still compile but would wire the wrong handler to a
        // control.
        BluetoothHeadsetScreenKt.bluetoothHeadsetRoute(modifier, state, onValueChange, onClick, onSecondaryClick, onTertiaryClick, onFirstValueChange, onSecondValueChange, composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
