/*
 * Coroutine body that applies an outside-voice on/off choice for a Bluetooth headset. It writes
 * the flag to the view state's outsideVoiceState, then stores the same value under
 * "key_bluetooth_headset_outside_voice" through AppSettings. invoke builds a fresh copy bound to
 * the given completion and runs its body once.
 */
package app.bluetooth.popup;

import androidx.compose.runtime.MutableState;

import kotlinx.coroutines.CoroutineScope;
import app.widget4.AppSettings;
import kotlin.Lazy;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BluetoothOutsideVoiceSaver extends SuspendLambda implements Function2<Object, Object, Object> {

    public final CarSettingViewModel viewState;

    public final boolean enabled;

    public BluetoothOutsideVoiceSaver(CarSettingViewModel viewState, boolean enabled, Continuation continuation) {
        super(2, continuation);
        this.viewState = viewState;
        this.enabled = enabled;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new BluetoothOutsideVoiceSaver(this.viewState, this.enabled, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        BluetoothOutsideVoiceSaver saver = (BluetoothOutsideVoiceSaver) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        saver.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // The in-memory state is set before the setting is persisted, so the state already holds
        // the new value if putSetting throws.
        MutableState state = this.viewState.outsideVoiceState;
        boolean value = this.enabled;
        state.setValue(value);
        Lazy store = AppSettings.mmkvLazy;
        AppSettings.putSetting("key_bluetooth_headset_outside_voice", value);
        return Unit.INSTANCE;
    }

}
