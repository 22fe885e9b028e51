/*
 * Replays one call to BluetoothHeadsetScreen. It stores all twenty arguments of that call plus two
 * packed changed-bit words, and invoke repeats the call with the same values in the same order.
 * The constructor, the fields and the call share one argument order. Adding or reordering a screen
 * parameter therefore means editing all three together, or values will reach the wrong parameters.
 * The changed value passed to invoke is only unboxed.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class ToolbarContent implements Function2 {
    public final Modifier modifier;
    public final BluetoothSettingUiState state;
    public final BluetoothTrailUiState options;
    public final boolean enabled;
    public final boolean visible;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final Function1 icon;
    public final Function0 onDismiss;
    public final Function0 onConfirm;
    public final Function0 onCancel;
    public final Function0 onSelect;
    public final Function0 onToggle;
    public final Function0 onRetry;
    public final Function0 onSettle;
    public final Function1 titleProvider;
    public final Function0 onBack;
    public final Function1 contentProvider;
    public final Function1 footerProvider;
    public final boolean dismissible;
    /**
     * The screen takes twenty parameters, more than one packed int of Compose change bits covers,
     * so the change state is carried in two words.
     */
    public final int changedFlags;
    public final int changedFlags2;

    /**
     * Values are stored exactly as given, with no checks, so a null callback reaches the screen
     * unchanged.
     */
    public ToolbarContent(Modifier modifier, BluetoothSettingUiState state, BluetoothTrailUiState options, boolean enabled, boolean visible, Function0 onClick, Function0 onLongClick, Function1 icon, Function0 onDismiss, Function0 onConfirm, Function0 onCancel, Function0 onSelect, Function0 onToggle, Function0 onRetry, Function0 onSettle, Function1 titleProvider, Function0 onBack, Function1 contentProvider, Function1 footerProvider, boolean dismissible, int changedFlags, int changedFlags2) {
        this.modifier = modifier;
        this.state = state;
        this.options = options;
        this.enabled = enabled;
        this.visible = visible;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.icon = icon;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.onRetry = onRetry;
        this.onSettle = onSettle;
        this.titleProvider = titleProvider;
        this.onBack = onBack;
        this.contentProvider = contentProvider;
        this.footerProvider = footerProvider;
        this.dismissible = dismissible;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
    }

    @Override 
    public final Object invoke(Object composerObj, Object changed) {
        Composer composer = (Composer) composerObj;
        ((Number) changed).intValue();
        // Bit 0 is set only on the first word before updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        // The second word goes through updateChangedFlags without setting bit 0.
        int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
        BluetoothHeadsetScreenKt.BluetoothHeadsetScreen(this.modifier, this.state, this.options, this.enabled, this.visible, this.onClick, this.onLongClick, this.icon, this.onDismiss, this.onConfirm, this.onCancel, this.onSelect, this.onToggle, this.onRetry, this.onSettle, this.titleProvider, this.onBack, this.contentProvider, this.footerProvider, this.dismissible, composer, updateChangedFlags, updateChangedFlags2);
        return Unit.INSTANCE;
    }
}
