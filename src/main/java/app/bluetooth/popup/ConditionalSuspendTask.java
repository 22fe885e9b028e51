/*
 * Coroutine body that picks between two callbacks from a Kotlin Result held as an Object. A
 * success value of any kind, null included, runs onTrue, and a Result.Failure runs onFalse. Its
 * fields and control path match ConditionalSuspendRunner. invoke makes a copy bound to the
 * completion, runs the body once and returns Unit.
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

public final class ConditionalSuspendTask extends SuspendLambda implements Function2<Object, Object, Object> {

    public final Object condition;

    public final ContributeSuccessAction onTrue;

    public final DialogDismissAction onFalse;

    public ConditionalSuspendTask(Object condition, ContributeSuccessAction onTrue, DialogDismissAction onFalse, Continuation continuation) {
        super(2, continuation);
        this.condition = condition;
        this.onTrue = onTrue;
        this.onFalse = onFalse;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ContributeSuccessAction onTrue = this.onTrue;
        DialogDismissAction onFalse = this.onFalse;
        return new ConditionalSuspendTask(this.condition, onTrue, onFalse, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        ConditionalSuspendTask task = (ConditionalSuspendTask) this.create((CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // Only the wrapper type is checked and the exception inside is never read, so every
        // failure goes to onFalse whatever it holds.
        var condition = this.condition;
        if (!(condition instanceof Result.Failure)) {
            this.onTrue.invoke();
        } else {
            this.onFalse.invoke();
        }
        return Unit.INSTANCE;
    }

}
