/*
 * Persists each toggle of a switch as the remembered car-login preference value.
 */
package app.carcontrol

import android.widget.CompoundButton
import app.lanvino.PreferenceKeys

class ControlSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        PreferenceKeys.carLoginRemember.write(isChecked)
    }
}
