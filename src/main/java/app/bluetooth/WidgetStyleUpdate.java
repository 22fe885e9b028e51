/*
 * Runs as a coroutine body for a BluetoothDevicesFragment and rewrites one Boolean in the
 * Bluetooth settings UI state. It reads the current BluetoothSettingUiState from uiStateAlias and
 * gets a Boolean from a Callback2 built on the fragment with index 1. It then copies the state
 * with that Boolean as the sixth argument and every other field carried over, and writes the copy
 * to uiState.
 */
package app.bluetooth;

import app.bluetooth.popup.BluetoothHeadsetViewModel;

import app.bluetooth.ui.BluetoothSettingUiState;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class WidgetStyleUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final BluetoothDevicesFragment host;

    public WidgetStyleUpdate(BluetoothDevicesFragment fragment, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.host = fragment;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Each call returns a new instance bound to the same fragment, and the scope argument is
        // not kept.
        return new WidgetStyleUpdate(host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every invoke creates a fresh instance and runs its body at once, with Unit as the resume
        // value.
        return ((WidgetStyleUpdate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any state is read.
        kotlin.ResultKt.throwOnFailure(obj);
        BluetoothDevicesFragment fragment = this.host;
        BluetoothHeadsetViewModel viewModel = fragment.getBluetoothViewModel();
        Callback2 callback = new Callback2(fragment, 1);
        MutableStateFlow mutableStateFlow = viewModel.uiState;
        // The read here and the setValue below are separate steps, so a write to the flow in
        // between would be overwritten by this copy.
        BluetoothSettingUiState bluetoothSettingUiState = (BluetoothSettingUiState) viewModel.uiStateAlias.getValue();
        // The callback runs synchronously, and its result is cast to Boolean, so a non-Boolean
        // result throws ClassCastException.
        Boolean flag = (Boolean) callback.invoke();
        // Mask 8159 keeps every field of the current state except the Boolean passed here
        BluetoothSettingUiState copy =
                bluetoothSettingUiState.copy(bluetoothSettingUiState.getPairedDevices(), bluetoothSettingUiState.getVideoPath(),
                        bluetoothSettingUiState.getDeviceName(), bluetoothSettingUiState.getCustomDeviceName(),
                        bluetoothSettingUiState.getSelectedBluetoothDevice(), flag, bluetoothSettingUiState.getEnable(),
                        bluetoothSettingUiState.isEnhancedModeEnable(), bluetoothSettingUiState.getWindowType(),
                        bluetoothSettingUiState.getImagePath(), bluetoothSettingUiState.getAudioPath(),
                        bluetoothSettingUiState.getTheme(), bluetoothSettingUiState.getDismissDelay());
        mutableStateFlow.setValue(copy);
        return kotlin.Unit.INSTANCE;
    }
}
