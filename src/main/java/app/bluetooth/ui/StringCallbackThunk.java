/*
 * Defers passing a captured String to a one-argument callback until invoke runs. Types 0, 1 and
 * any other value all make the same single call and return Unit.
 */
package app.bluetooth.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StringCallbackThunk implements Function0 {
    public final Function1 callback;
    public final String value;
    public final int type;

    /**
     * Argument order is type, value, callback.
     */
    public StringCallbackThunk(int i, String str, Function1 function1) {
        this.type = i;
        this.callback = function1;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            case 1:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
            default:
                this.callback.invoke(this.value);
                return Unit.INSTANCE;
        }
    }
}
