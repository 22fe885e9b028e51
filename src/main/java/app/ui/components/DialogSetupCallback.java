/*
 * Listens on the colour picker and reports each picked colour as an ItemState, paired with a fixed
 * boxed index, to a two-argument callback. fromUser is ignored, so every selection event is
 * forwarded.
 */
package app.ui.components;

import com.skydoves.colorpickerview.ColorEnvelope;
import com.skydoves.colorpickerview.listeners.ColorEnvelopeListener;
import kotlin.jvm.functions.Function2;

public final class DialogSetupCallback implements ColorEnvelopeListener {
    public final Function2 callback;
    public final int index;

    @Override
    public final void onColorSelected(ColorEnvelope message, boolean fromUser) {
        this.callback.invoke(Integer.valueOf(this.index), new ItemState(message.getColor()));
    }

    public DialogSetupCallback(Function2 fun2, int i) {
        this.callback = fun2;
        this.index = i;
    }
}
