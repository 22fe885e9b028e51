package app.bluetooth;

import app.bluetooth.popup.BluetoothHeadsetViewModel;

import app.bluetooth.ui.BluetoothSettingUiState;

import o0o0O0OO.o00oO0O_2;

/**
 * Single-step body of arity 2. It never suspends, so each run reads the state, replaces one flag
 * and returns.
 */
public final class WidgetStyleUpdate extends o0o00o00.OooO_2 implements o0o00oOO.OooO0o0_2 {
    public final BluetoothDevicesFragment host;

    public WidgetStyleUpdate(BluetoothDevicesFragment fragment, o0o00OoO.OooO0o0_2 continuation) {
        super(2, continuation);
        this.host = fragment;
    }

    @Override
    public final o0o00OoO.OooO0o0_2 create(Object obj, o0o00OoO.OooO0o0_2 continuation) {
        // Each create call gives a new instance bound to the same fragment, so no state carries
        // over between runs.
        return new WidgetStyleUpdate(host, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((WidgetStyleUpdate) create((o0o0O0O0.Oooo000_2) obj, (o0o00OoO.OooO0o0_2) obj2)).invokeSuspend(o0o00OO0.OooOOOo_2.OooO00o);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        app.errors.OooO0O0_2.Oooo0oo(obj);
        BluetoothDevicesFragment fragment = this.host;
        BluetoothHeadsetViewModel viewModel = fragment.getBluetoothViewModel();
        Callback2 callback = new Callback2(fragment, 1);
        o00oO0O_2 mutableStateFlow = viewModel.uiState;
        // The base state is read through uiStateAlias and the result is written through uiState.
        // The copy starts from this snapshot.
        BluetoothSettingUiState bluetoothSettingUiState = (BluetoothSettingUiState) viewModel.uiStateAlias.getValue();
        Boolean flag = (Boolean) callback.invoke();
        // Mask 8159 keeps every field of the current state except the Boolean passed here
        BluetoothSettingUiState copy =
                BluetoothSettingUiState.copy(bluetoothSettingUiState, null, null, null, null, null, flag, false, false, null, null, null, null, 0, 8159);
        mutableStateFlow.OooOO0o(null, copy);
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
