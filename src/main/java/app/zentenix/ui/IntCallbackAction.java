/*
 * Deferred call that hands a stored int to a stored callback when run as a no-argument Kotlin
 * function. Selectors 0 to 7 treat the callback as a Function1 of the boxed int. Any other
 * selector treats it as a Function2 and adds EmptyState.INSTANCE as the second argument. The
 * callback's own result is discarded and Unit is returned.
 */
package app.zentenix.ui;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.ui.components.EmptyState;

public final class IntCallbackAction implements Function0
    {
    public final int selector;
    /**
     * Its arity must match the selector, or the cast in invoke throws a ClassCastException.
     */
    public final Function $callback;
    /**
     * Boxed with Integer.valueOf on each call, so the callback receives an Integer.
     */
    public final int $value;

    public IntCallbackAction(Function $callback, int $value, int selector) {
        this.selector = selector;
        this.$callback = $callback;
        this.$value = $value;
     }

    @Override
    public final Object invoke() {
        Object result=null;

        switch (this.selector) {

            case 0:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));
                result=Unit.INSTANCE;
                 break;
            case 1:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 2:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 3:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 4:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 5:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 6:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;
                 break;
            case 7:
                ((Function1) this.$callback).invoke(Integer.valueOf(this.$value));

                 result=Unit.INSTANCE;		break;
            // Selectors such as 8 or -1 land here and need a two-argument callback.
            default:
                ((Function2) this.$callback).invoke(Integer.valueOf(this.$value), EmptyState.INSTANCE);
                result=Unit.INSTANCE;
         }
         return result;
     }
}
