package app.bluetooth.ui;

import androidx.compose.runtime.MutableState;

public final class StateValueCallback implements o0o00oOO.OooO00o_2 {
    public final int kind;
    public final o0o00oOO.OooO0OO_2 onValue;
    public final MutableState state;

    public StateValueCallback(o0o00oOO.OooO0OO_2 onValue, MutableState state, int kind) {
        this.kind = kind;
        this.onValue = onValue;
        this.state = state;
    }

    @Override
    public final Object invoke() {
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
        return o0o00OO0.OooOOOo_2.OooO00o;
    }
}
