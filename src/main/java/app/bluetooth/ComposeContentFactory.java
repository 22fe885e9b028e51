/*
 * Builds a no-argument callback whose action depends on caseIndex. Case 0 records a disconnected
 * Bluetooth state in AppSettings, resets the stored battery level to -1 and saves the view model's
 * current widget style. Every other index turns the widget on through the view model.
 */
package app.bluetooth;

import app.widget4.AppSettings;

import app.bluetooth.popup.BluetoothWidgetViewModel;

public final class ComposeContentFactory implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final BluetoothWidgetViewModel viewModel;
    public ComposeContentFactory(BluetoothWidgetViewModel bluetoothWidgetViewModel, int i) {
        this.caseIndex = i;
        this.viewModel = bluetoothWidgetViewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
            case 0:
                // Case 0 clears the connection flag before the two putSetting calls. The style is
                // read from widgetStyleState at call time, not when the callback was built. This
                // branch returns null instead of Unit.INSTANCE.
                AppSettings.setBluetoothConnected(false);
                AppSettings.putSetting("key_bluetooth_battery_level", -1);
                AppSettings.putSetting("key_bluetooth_widget_style", ((Number) this.viewModel.widgetStyleState.getValue())
                        .intValue());
                return null;
            case 1:
                this.viewModel.setWidgetEnabled(true);
                break;
            default:
                this.viewModel.setWidgetEnabled(true);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
