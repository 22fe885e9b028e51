/*
 * Holds arguments for a composable call and replays them: kind 0 calls batteryInfo and any other
 * kind calls volumeInfo. Both get the same captured modifier, long value, padding and count. The
 * saved flags get bit 0 set through updateChangedFlags before either call. The changed argument
 * passed to invoke is unboxed and otherwise not used.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class LongInfoContent implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final long value;
    public final int padding;
    public final int flags;
    public final int count;

    /**
     * The argument order differs from the call order: flags goes before the composer there, and
     * count comes after both.
     */
    public LongInfoContent(Modifier modifier, long value, int padding, int flags, int count, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.value = value;
        this.padding = padding;
        this.flags = flags;
        this.count = count;
    }

    @Override 
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                // Only flags is adjusted; value, padding and count are forwarded exactly as
                // stored.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BluetoothUploadKt.batteryInfo(this.modifier, this.value, this.padding, composer, updateChangedFlags, this.count);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                BluetoothUploadKt.volumeInfo(this.modifier, this.value, this.padding, composer, updateChangedFlags, this.count);
                return Unit.INSTANCE;
            }
        }
    }
}
