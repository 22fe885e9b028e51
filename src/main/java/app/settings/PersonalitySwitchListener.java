/*
 * Listens for state changes on a SwitchView, and only in modes other than 0 and 1 does it act.
 * There it stores the personality flag under key_personality_is_open and sets the switch to match,
 * both for switching on and off. Modes 0 and 1 ignore every event.
 */
package app.settings;

import com.github.iielse.switchbutton.SwitchView;

import app.widget4.AppSettings;

public final class PersonalitySwitchListener implements SwitchView.OnStateChangedListener {
    public final int mode;

    public PersonalitySwitchListener(int mode) {
        this.mode = mode;
    }

    private final void ignoreOpen(SwitchView view) {
    }

    private final void ignoreOpening(SwitchView view) {
    }

    private final void ignoreClose(SwitchView view) {
    }

    private final void ignoreClosing(SwitchView view) {
    }

    @Override // com.github.iielse.switchbutton.SwitchView.OnStateChangedListener
    public final void onSwitchedOn(SwitchView switchView) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                // Persists first, then forces the view to the opened state so the display matches
                // the stored value.
                AppSettings.putSetting("key_personality_is_open", true);
                switchView.setOpened(true);
                break;
        }
    }

    @Override // com.github.iielse.switchbutton.SwitchView.OnStateChangedListener
    public final void onSwitchedOff(SwitchView switchView) {
        switch (this.mode) {
            case 0:
            case 1:
                break;
            default:
                // Mirrors the on case: false is stored and the switch is closed.
                AppSettings.putSetting("key_personality_is_open", false);
                switchView.setOpened(false);
                break;
        }
    }
}
