package app.bluetooth.ui;

import common.UnitValue;
import functions.ComposeFunction0;
import functions.ComposeFunction1;

/**
 * Zero-argument wrapper that calls callback with the stored string.
 */
public final class StringCallbackThunk implements ComposeFunction0 {
    public final ComposeFunction1 callback;
    public final String value;
    public final int type;

    public StringCallbackThunk(int i, String str, ComposeFunction1 function1) {
        this.type = i;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        // Every type value, including unknown ones, forwards the same string in the same way.
        switch (this.type) {
            case 0:
                this.callback.invoke(this.value);
                return UnitValue.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return UnitValue.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return UnitValue.INSTANCE;
        }
    }
}
