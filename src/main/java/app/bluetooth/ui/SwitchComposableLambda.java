/*
 * Replays one of two dialog composables with a captured flag and two callbacks. Kind 0 calls
 * BluetoothHeadsetComposables.DismissDelayDialog, and any other kind calls
 * ReportDialogKt.ReportDialog. Both receive the same arguments and flags computed the same way.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.components.ReportDialogKt;

public final class SwitchComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * Only 0 is treated specially; every other value, negative ones included, selects
     * ReportDialog.
     */
    public final int kind;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function1 onChange;
    public final kotlin.jvm.functions.Function0 onClick;
    public final int changedFlags;

    public SwitchComposableLambda(boolean enabled, kotlin.jvm.functions.Function1 onChange, kotlin.jvm.functions.Function0 onClick, int changedFlags, int kind) {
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
                // Setting bit 1 before updateChangedFlags means a captured 0 is passed in as 1.
                // The default branch does the same.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                BluetoothHeadsetComposables.DismissDelayDialog(enabled, onChange, onClick, composer, updateChangedFlags);
                break;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1);
                ReportDialogKt.ReportDialog(enabled, onChange, onClick, composer, updateChangedFlags);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
