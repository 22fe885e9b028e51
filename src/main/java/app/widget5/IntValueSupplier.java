/*
 * Returns the stored int boxed as an Integer on every call. Both switch branches return the same
 * value, so variant never changes the result.
 */
package app.widget5;

import kotlin.jvm.functions.Function0;

public final class IntValueSupplier implements Function0 {
    public final int variant;
    public final int value;

    public IntValueSupplier(int value, int variant) {
        this.variant = variant;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return Integer.valueOf(this.value);
            default:
                return Integer.valueOf(this.value);
        }
    }
}
