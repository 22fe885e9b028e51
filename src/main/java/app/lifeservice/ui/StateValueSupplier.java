/*
 * Supplier that reads one State and returns a value derived from it, chosen by the variant.
 */
package app.lifeservice.ui;

import androidx.compose.runtime.State;

import com.alibaba.wireless.security.framework.OooO00o_2;

import java.util.List;

import kotlin.jvm.functions.Function0;

public final class StateValueSupplier implements Function0 {
    public final int variant;
    public final State state;

    public StateValueSupplier(final State state, final int i) {
        this.variant = i;
        this.state = state;
    }

    @Override // functions.Function0
    public final Object invoke() {
        int i = this.variant;
        State state = this.state;
        switch (i) {
            case 0:
                return OooO00o_2.OooOOO("check permissions ", (Boolean) state.getValue());
            // Variant 1 reads the state as a List and returns its size, so a three-item list
            // yields 3.
            case 1:
                return Integer.valueOf(((List) state.getValue()).size());
            default:
                // Any other variant returns the Boolean itself; unboxing it first throws if the
                // state holds null.
                Boolean bool = (Boolean) state.getValue();
                bool.booleanValue();
                return bool;
        }
    }
}
