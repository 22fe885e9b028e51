/*
 * Copies the state of one switch on a settings screen into a static SettingsState field or flow
 * when clicked, with the type given at construction choosing the switch and the setting. Types 0
 * to 2 map to fixed switches, and any other value falls through to the debug switch. Type 1 and
 * the default branch also ask WidgetRegistry to refresh widgets after the write, so the widgets
 * pick up the new value.
 */
package app.debug2;

import android.view.View;

import app.debug.SettingsState;
import kotlinx.coroutines.flow.MutableStateFlow;
import app.ui.binding.SettingsBinding2;
import app.widget5.WidgetRegistry;

public final class ClickActionHandler implements View.OnClickListener {
    public final SettingsBinding2 binding;
    public final int type;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        SettingsBinding2 settingsBinding = this.binding;
        switch (i) {
            case 0: {
                boolean enabled = SettingsState.debugEnabled;
                SettingsState.privacyAccepted = settingsBinding.secondSwitchView.isOpened();
                return;
            }
            case 1: {
                boolean enabled = SettingsState.debugEnabled;
                SettingsState.loggedIn = settingsBinding.thirdSwitchView.isOpened();
                WidgetRegistry widgetRegistry = WidgetRegistry.instance;
                WidgetRegistry.requestGenshinWidgets();
                return;
            }
            case 2: {
                boolean enabled = SettingsState.debugEnabled;
                Boolean checked = Boolean.valueOf(settingsBinding.switchView.isOpened());
                // Type 2 publishes through a MutableStateFlow rather than a plain field, so
                // collectors of defaultFlow see the change; the switch state is boxed because the
                // flow holds Boolean.
                MutableStateFlow<Boolean> stateFlow = SettingsState.defaultFlow;
                stateFlow.setValue(checked);
                return;
            }
            default: {
                boolean enabled = SettingsState.debugEnabled;
                SettingsState.debugEnabled = settingsBinding.fourthSwitchView.isOpened();
                WidgetRegistry widgetRegistry = WidgetRegistry.instance;
                WidgetRegistry.requestUpdateAll();
                return;
            }
        }
    }

    public ClickActionHandler(SettingsBinding2 settingsBinding2, int type) {
        this.type = type;
        this.binding = settingsBinding2;
    }
}
