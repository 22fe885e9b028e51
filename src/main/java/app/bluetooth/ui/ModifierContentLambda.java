package app.bluetooth.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierContentLambda implements o0o00oOO.OooO0o0_2 {
    public final Modifier modifier;
    public final Context context;
    public final boolean isEnabled;
    public final o0o00oOO.OooO00o_2 onClick;
    public final o0o00oOO.OooO0OO_2 onValueChange;
    public final o0o00oOO.OooO0OO_2 onConfirm;
    public final boolean isSecure;
    public final boolean isEditable;
    public final boolean isFocusable;
    public final int changedFlags;

    public ModifierContentLambda(Modifier modifier, Context context, boolean isEnabled, o0o00oOO.OooO00o_2 onClick, o0o00oOO.OooO0OO_2 onValueChange, o0o00oOO.OooO0OO_2 onConfirm, boolean isSecure, boolean isEditable, boolean isFocusable, int changedFlags) {
        this.modifier = modifier;
        this.context = context;
        this.isEnabled = isEnabled;
        this.onClick = onClick;
        this.onValueChange = onValueChange;
        this.onConfirm = onConfirm;
        this.isSecure = isSecure;
        this.isEditable = isEditable;
        this.isFocusable = isFocusable;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Integer) changed).getClass();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
        BluetoothHeadsetComposables.BluetoothUploadForNew(modifier, context, isEnabled, onClick, onValueChange, onConfirm, isSecure, isEditable, isFocusable, composer, updateChangedFlags);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
