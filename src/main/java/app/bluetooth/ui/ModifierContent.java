/*
 * Replays one of two text-input composables for the upload form. Kind 0 calls the title input and
 * any other kind calls the description input. Both are bound to the same VideoUploadViewModel and
 * modifier. The saved changed bits get bit 0 set through updateChangedFlags before the call.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.bluetooth.popup.VideoUploadViewModel;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ModifierContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final VideoUploadViewModel state;
    public final int changedFlags;

    public ModifierContent(Modifier modifier, VideoUploadViewModel state, int changedFlags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.state = state;
        this.changedFlags = changedFlags;
    }

    @Override 
    public final Object invoke(Object composerObj, Object changed) {
        // The composer cast and the unboxing happen once, before the switch, so they apply to both
        // branches alike.
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                // A trailing 0 is passed as is in both branches, regardless of kind.
                BluetoothUploadKt.bluetoothTitleInput(this.modifier, this.state, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BluetoothUploadKt.bluetoothDescInput(this.modifier, this.state, composer, updateChangedFlags, 0);
                return Unit.INSTANCE;
            }
        }
    }
}
