/*
 * Adapter from SwitchListener callbacks to a two-argument function: switching off calls it with
 * FALSE and the switch view, and switching on calls it with TRUE and the view. Every variant value
 * takes the same path in both methods, so the stored variant has no effect on what is called. The
 * callback is invoked synchronously on each event and its result is discarded.
 */
package app.lifeservice.ui;

import io.belvinor.android.box.view.BoxSwitchView;

import app.lyric.view.SwitchListener;
import kotlin.jvm.functions.Function2;

public final class SwitchCheckListener implements SwitchListener {
    public final Function2 callback;

    public final int variant;

    public SwitchCheckListener(Function2 composeFunction2, final int i) {
        this.variant = i;
        this.callback = composeFunction2;
    }

    @Override // app.lyric.view.SwitchListener
    public final void onSwitchOff(final BoxSwitchView boxSwitchView) {
        int i = this.variant;
        Function2 composeFunction2 = this.callback;
        // Each case, including the default, passes FALSE with the same view.
        switch (i) {
            case 0:
                composeFunction2.invoke(Boolean.FALSE, boxSwitchView);
                return;
            case 1:
                composeFunction2.invoke(Boolean.FALSE, boxSwitchView);
                return;
            case 2:
                composeFunction2.invoke(Boolean.FALSE, boxSwitchView);
                return;
            default:
                composeFunction2.invoke(Boolean.FALSE, boxSwitchView);
                return;
        }
    }

    @Override // app.lyric.view.SwitchListener
    public final void onSwitchOn(final BoxSwitchView boxSwitchView) {
        int i = this.variant;
        Function2 composeFunction2 = this.callback;
        // Each case passes TRUE, mirroring onSwitchOff so the callback sees the new checked state
        // as its first argument.
        switch (i) {
            case 0:
                composeFunction2.invoke(Boolean.TRUE, boxSwitchView);
                return;
            case 1:
                composeFunction2.invoke(Boolean.TRUE, boxSwitchView);
                return;
            case 2:
                composeFunction2.invoke(Boolean.TRUE, boxSwitchView);
                return;
            default:
                composeFunction2.invoke(Boolean.TRUE, boxSwitchView);
                return;
        }
    }
}
