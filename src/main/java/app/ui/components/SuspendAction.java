package app.ui.components;

import composefunctions.Function1;
import continuations.Continuation;
import coroutines.SuspendLambda;
import lazy.UnitValue;
import app.errors.AppUtils;
import app.widget.data.WidgetThemeType;

/**
 * Suspend lambda with no suspension point. It finishes in a single step and always yields
 * WidgetThemeType.NOT_SET.
 */
public final class SuspendAction extends SuspendLambda implements Function1 {

    public SuspendAction(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Continuation completion) {
        return new SuspendAction(1, completion);
    }

    @Override
    public final Object invoke(Object completion) {
        ((SuspendAction) create((Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
        // Each invoke builds a fresh instance, so no state carries over between calls.
        return WidgetThemeType.NOT_SET;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        return WidgetThemeType.NOT_SET;
    }
}
