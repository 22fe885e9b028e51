package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bluetooth.popup.BluetoothHeadsetViewModel;

public final class ParamsComposableLambda implements o0o00oOO.OooO0o0_2 {
    public final Modifier modifier;
    public final BluetoothHeadsetViewModel state;
    public final o0o00oOO.OooO0OO_2 onValueChange;
    public final o0o00oOO.OooO00o_2 onClick;
    public final o0o00oOO.OooO00o_2 onSecondaryClick;
    public final o0o00oOO.OooO00o_2 onTertiaryClick;
    public final o0o00oOO.OooO0OO_2 onFirstValueChange;
    public final o0o00oOO.OooO0OO_2 onSecondValueChange;
    public final int changedFlags;

    public ParamsComposableLambda(Modifier modifier, BluetoothHeadsetViewModel bluetoothHeadsetViewModel, o0o00oOO.OooO0OO_2 onValueChange, o0o00oOO.OooO00o_2 onClick, o0o00oOO.OooO00o_2 onSecondaryClick, o0o00oOO.OooO00o_2 onTertiaryClick, o0o00oOO.OooO0OO_2 onFirstValueChange, o0o00oOO.OooO0OO_2 onSecondValueChange, int changedFlags) {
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
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BluetoothHeadsetScreenKt.bluetoothHeadsetRoute(modifier, state, onValueChange, onClick, onSecondaryClick, onTertiaryClick, onFirstValueChange, onSecondValueChange, composer, updateChangedFlags);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
