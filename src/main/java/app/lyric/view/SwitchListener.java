/*
 * Callbacks for a box switch view being turned off or on.
 */
package app.lyric.view;

import io.belvinor.android.box.view.BoxSwitchView;

public interface SwitchListener {
    void onSwitchOff(BoxSwitchView switchview);

    void onSwitchOn(BoxSwitchView switchview);
}
