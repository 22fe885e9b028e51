/*
 * Captures the arguments of one call to BluetoothHeadsetComposables.BluetoothUploadForNew so
 * Compose can run that call again. Each time invoke receives a Composer, it replays the stored
 * modifier, context, flags and callbacks unchanged, with only the change flags adjusted.
 */
package app.bluetooth.ui;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ModifierContentLambda implements kotlin.jvm.functions.Function2 {
    public final Modifier modifier;
    public final Context context;
    public final boolean isEnabled;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function1 onValueChange;
    public final kotlin.jvm.functions.Function1 onConfirm;
    public final boolean isSecure;
    public final boolean isEditable;
    public final boolean isFocusable;
    /**
     * These flags come from the original call. invoke ORs in 1 before handing them to
     * updateChangedFlags, so a captured 4 enters that call as 5.
     */
    public final int changedFlags;

    public ModifierContentLambda(Modifier modifier, Context context, boolean isEnabled, kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function1 onValueChange, kotlin.jvm.functions.Function1 onConfirm, boolean isSecure, boolean isEditable, boolean isFocusable, int changedFlags) {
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
        // Every argument except the composer, the updated flags and the trailing 0 is the value
        // captured at construction, in the order the composable declares them.
        BluetoothHeadsetComposables.BluetoothUploadForNew(modifier, context, isEnabled, onClick, onValueChange, onConfirm, isSecure, isEditable, isFocusable, composer, updateChangedFlags, 0);
        return kotlin.Unit.INSTANCE;
    }
}
