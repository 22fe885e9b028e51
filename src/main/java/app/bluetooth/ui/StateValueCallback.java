/*
 * When invoked, reads the current value of a Compose MutableState and hands it to a single
 * callback. The kind field decides which cast is applied on the way, and the call always returns
 * Unit.
 */
package app.bluetooth.ui;

import androidx.compose.runtime.MutableState;

public final class StateValueCallback implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final kotlin.jvm.functions.Function1 onValue;
    public final MutableState state;

    public StateValueCallback(kotlin.jvm.functions.Function1 onValue, MutableState state, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 1 pass the value through as is. Kind 2 and any kind outside 0 to 3 cast it
        // to String, and kind 3 casts it to Boolean. A wrong cast throws ClassCastException before
        // onValue runs.
        switch (kind) {
            case 0: {
                Object value = state.getValue();
                onValue.invoke(value);
                break;
            }
            case 1: {
                Object value = state.getValue();
                onValue.invoke(value);
                break;
            }
            case 2: {
                String value = (String) state.getValue();
                onValue.invoke(value);
                break;
            }
            case 3: {
                Boolean value = (Boolean) state.getValue();
                // Unboxing throws NullPointerException when the state holds null, so a null
                // Boolean never reaches onValue in kind 3.
                value.booleanValue();
                onValue.invoke(value);
                break;
            }
            default: {
                String value = (String) state.getValue();
                onValue.invoke(value);
                break;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
