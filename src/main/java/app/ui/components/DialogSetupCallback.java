package app.ui.components;

import app.colorpicker.Message2;
import app.contract.Observer2;
import kotlin.jvm.functions.Function2;

public final class DialogSetupCallback implements Observer2 {
    public final Function2 callback;
    public final int index;

    @Override
    public final void dispatch(Message2 message) {
        // Every dispatch wraps the message value in a new ItemState and reports it with the stored
        // index.
        this.callback.invoke(Integer.valueOf(this.index), new ItemState(message.value));
    }

    public DialogSetupCallback(Function2 fun2, int i) {
        this.callback = fun2;
        this.index = i;
    }
}
