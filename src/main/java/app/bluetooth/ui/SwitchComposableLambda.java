package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ArrayFirstKt;

public final class SwitchComposableLambda implements o0o00oOO.OooO0o0_2 {
    public final int kind;
    public final boolean enabled;
    public final o0o00oOO.OooO0OO_2 onChange;
    public final o0o00oOO.OooO00o_2 onClick;
    public final int changedFlags;

    public SwitchComposableLambda(boolean enabled, o0o00oOO.OooO0OO_2 onChange, o0o00oOO.OooO00o_2 onClick, int changedFlags, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onChange = onChange;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Integer) changed).intValue();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BluetoothHeadsetComposables.DismissDelayDialog(enabled, onChange, onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ArrayFirstKt.SwitchSetting(enabled, onChange, onClick, composer, updateChangedFlags);
                break;
            }
        }
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
