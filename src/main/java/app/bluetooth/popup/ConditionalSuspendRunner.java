/*
 * Coroutine body that turns a Kotlin Result held as an Object into one of two callbacks. onTrue
 * runs for any success value and onFalse for a Result.Failure. Exactly one callback runs each time
 * the body executes, and invoke runs it at once on a fresh copy bound to the caller's completion.
 */
package app.bluetooth.popup;

import kotlinx.coroutines.CoroutineScope;
import app.bluetooth.ui.ContributeSuccessAction;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.bluetooth.DialogDismissAction;
import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class ConditionalSuspendRunner extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Any value that is not a Result.Failure counts as success, null included.
     */
    public final Object condition;

    public final ContributeSuccessAction onTrue;

    public final DialogDismissAction onFalse;

    public ConditionalSuspendRunner(Object condition, ContributeSuccessAction onTrue, DialogDismissAction onFalse, Continuation continuation) {
        super(2, continuation);
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ContributeSuccessAction onTrue = this.onTrue;
        DialogDismissAction onFalse = this.onFalse;
        return new ConditionalSuspendRunner(this.condition, onTrue, onFalse, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ConditionalSuspendRunner runner = (ConditionalSuspendRunner) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        runner.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        var condition = this.condition;
        if (!(condition instanceof Result.Failure)) {
            this.onTrue.invoke();
        } else {
            this.onFalse.invoke();
        }
        return Unit.INSTANCE;
    }

}
