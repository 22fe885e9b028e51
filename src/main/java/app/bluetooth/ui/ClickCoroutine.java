/*
 * Wraps a no-argument action as a two-argument coroutine body so that a scope can launch it.
 * invoke builds a fresh instance through create and drives it once with Unit, and invokeSuspend
 * runs the action and completes.
 */
package app.bluetooth.ui;

import app.errors.AppUtils;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClickCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function0 $action;

    public ClickCoroutine(Function0 function0, Continuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClickCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClickCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The resume value goes to AppUtils.throwOnFailure first. With no suspension point, the
        // body finishes in this single step.
        AppUtils.throwOnFailure(obj);
        this.$action.invoke();
        return Unit.INSTANCE;
    }
}
