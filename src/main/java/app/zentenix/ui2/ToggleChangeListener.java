/*
 * Listens for switch changes, writing the new checked value into the view model's state and then
 * storing it through AppSettings under a fixed key. Kind 0 drives the headset state and its key,
 * and any other kind drives the charging state and its key.
 */
package app.zentenix.ui2;

import io.belvinor.android.box.view.BoxSwitchView;

import app.bluetooth.popup.ZenteNixViewModel;
import app.widget4.AppSettings;

public final class ToggleChangeListener implements kotlin.jvm.functions.Function2 {
    public final int kind;
    public final ZenteNixViewModel host;

    public ToggleChangeListener(final ZenteNixViewModel host, final int i) {
        this.kind = i;
        this.host = host;
    }

    @Override
    public Object invoke(Object value, Object switchView) {
        final Boolean checked = (Boolean) value;
        final BoxSwitchView view = (BoxSwitchView) switchView;
        switch (this.kind) {
            case 0:
                // The observable state is updated first, then the same Boolean is written to
                // settings.
                this.host.headsetOpenState.setValue(checked);
                AppSettings.putSetting("key_dynamic_island_headset_is_open", checked);
                return kotlin.Unit.INSTANCE;
            default:
                this.host.chargingOpenState.setValue(checked);
                AppSettings.putSetting("key_dynamic_island_charging_is_open", checked);
                return kotlin.Unit.INSTANCE;
        }
    }
}
