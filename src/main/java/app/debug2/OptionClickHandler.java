/*
 * Click listener for a button grid that copies one switch's state into a setting. Type 0 stores
 * switchView1 in the static SettingsState.firstLaunch field, and every other type writes
 * switchView2 through a PreferenceKeys entry.
 */
package app.debug2;

import android.view.View;

import app.lanvino.PreferenceKeys;
import app.debug.SettingsState;
import app.ui.binding.ButtonGridBinding;

public final class OptionClickHandler implements View.OnClickListener {
    public final ButtonGridBinding binding;
    public final int type;

    @Override
    public final void onClick(View view) {
        int i = this.type;
        ButtonGridBinding buttonGridBinding = this.binding;
        switch (i) {
            case 0:
                boolean enabled = SettingsState.debugEnabled;
                SettingsState.firstLaunch = buttonGridBinding.switchView1.isOpened();
                return;
            default:
                // Unlike type 0, which only changes an in-memory static field, this branch goes
                // through the preference entry's write method.
                PreferenceKeys.admobDebug.write(buttonGridBinding.switchView2.isOpened());
                return;
        }
    }

    public OptionClickHandler(ButtonGridBinding buttonGridBinding, int type) {
        this.type = type;
        this.binding = buttonGridBinding;
    }
}
