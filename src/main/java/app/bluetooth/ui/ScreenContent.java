/*
 * Replays one of two composables that each take a single Function1 argument. Kind 0 calls
 * BluetoothUi.ShowEnhancedModeDialog and any other kind calls ProductTend. Both get the captured
 * changed bits with bit 0 set through updateChangedFlags. The changed value passed to invoke is
 * unboxed and then dropped.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import app.sysinfo.ProductTendKt;

public final class ScreenContent implements Function2 {
    public final int kind;
    public final Function1 target;
    public final int changedFlags;

    /**
     * The parameter order is flags first, kind second, target last, unlike the field order.
     */
    public ScreenContent(int changedFlags, int kind, Function1 target) {
        this.kind = kind;
        this.target = target;
        this.changedFlags = changedFlags;
    }

    @Override 
    public final Object invoke(Object composerObj, Object changed) {
        int kind = this.kind;
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        switch (kind) {
            case 0: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                BluetoothUi.ShowEnhancedModeDialog(this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                ProductTendKt.ProductTend(this.target, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
