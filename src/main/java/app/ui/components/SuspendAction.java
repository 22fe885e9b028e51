/*
 * A one-argument suspend lambda whose result is always WidgetThemeType.NOT_SET. create makes a
 * fresh copy bound to the given completion, and invoke runs that copy at once.
 */
package app.ui.components;

import kotlin.jvm.functions.Function1;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import app.errors.AppUtils;
import app.widget.data.WidgetThemeType;

public final class SuspendAction extends SuspendLambda implements Function1<Object, Object> {

    public SuspendAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new SuspendAction(1, completion);
    }

    /**
     * Casts its argument to Continuation and runs a fresh copy with Unit as input. It drops that
     * copy's result and returns NOT_SET itself.
     */
    @Override
    public final Object invoke(Object completion) {
        ((SuspendAction) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
        return WidgetThemeType.NOT_SET;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The incoming result goes to AppUtils.throwOnFailure before NOT_SET is returned.
        AppUtils.throwOnFailure(result);
        return WidgetThemeType.NOT_SET;
    }
}
