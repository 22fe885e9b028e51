/*
 * Replays one of two dialog composables that share a single field layout. Kind 0 calls
 * BluetoothThemeSelectDialog and kind 1 calls BluetoothDeviceSelectDialog. The two constructors
 * take their parameters in different orders and take different callback types: Function1 for the
 * theme dialog and Function0 for the device dialog. The kind each constructor sets tells invoke
 * which cast to use. The label goes second to the theme dialog and last to the device dialog.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.Unit;

public final class PermissionCard implements Function2 {
    public final int kind;
    public final boolean selectedState;
    public final String label;
    public final List items;
    public final Function1 onSelect;
    /**
     * Declared as the common supertype Function so it can hold either callback type. Casting it
     * under the wrong kind throws ClassCastException.
     */
    public final Function callback;
    public final Function0 onClick;
    public final int $changed;

    /**
     * Sets kind 0, so callback must be a Function1 here.
     */
    public PermissionCard(boolean selectedState, String label, List items, Function1 onSelect, Function1 callback, Function0 onClick, int $changed) {
        this.kind = 0;
        this.selectedState = selectedState;
        this.label = label;
        this.items = items;
        this.onSelect = onSelect;
        this.callback = callback;
        this.onClick = onClick;
        this.$changed = $changed;
    }

    /**
     * Sets kind 1, so callback must be a Function0. The two distinct signatures also keep the
     * overloads from clashing.
     */
    public PermissionCard(boolean selectedState, List items, Function1 onSelect, Function0 onClick, Function0 callback, String label, int $changed) {
        this.kind = 1;
        this.selectedState = selectedState;
        this.items = items;
        this.onSelect = onSelect;
        this.onClick = onClick;
        this.callback = callback;
        this.label = label;
        this.$changed = $changed;
    }

    @Override 
    public final Object invoke(Object composerObj, Object changed) {
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.callback;
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                // $changed gets bit 0 set before it is forwarded; the changed value passed to
                // invoke is only unboxed.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                NewBeeGuideKt.BluetoothThemeSelectDialog(this.selectedState, this.label, this.items, this.onSelect, callback, this.onClick, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Function0 callback = (Function0) this.callback;
                Composer composer = (Composer) composerObj;
                ((Number) changed).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1);
                // Only the default branch reaches the device dialog, so any kind other than 0 is
                // treated as 1.
                NewBeeGuideKt.BluetoothDeviceSelectDialog(this.selectedState, this.items, this.onSelect, this.onClick, callback, this.label, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
