package app.lorlaZa;

import app.bluetooth.DialogDismissAction;
import app.bluetooth.ui.ContributeSuccessAction;
import app.errors.AppUtils;

/**
 * On each run, this invokes action unless the captured target is a Lazy.Failure, in which case it
 * invokes fallback. Unit is returned either way.
 */
public final class StatefulActionSuspend extends lambdas.SuspendLambda implements kotlin.jvm.functions.Function2 {
    public final ContributeSuccessAction action;
    public final DialogDismissAction fallback;
    public final Object target;

    public StatefulActionSuspend(Object target, ContributeSuccessAction contributeSuccessAction, DialogDismissAction dialogDismissAction, coroutines.Continuation continuation) {
        this.target = target;
        this.action = contributeSuccessAction;
        this.fallback = dialogDismissAction;
        super(2, continuation);
    }

    @Override
    public final coroutines.Continuation create(Object value, coroutines.Continuation continuation) {
        ContributeSuccessAction contributeSuccessAction = this.action;
        DialogDismissAction dialogDismissAction = this.fallback;
        return new StatefulActionSuspend(this.target, contributeSuccessAction, dialogDismissAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatefulActionSuspend) create((CoroutineScopeHolder.CoroutineScope) scope, (coroutines.Continuation) completion)).invokeSuspend(Lazy.UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result throws here, before either callback runs.
        AppUtils.throwOnFailure(result);
        // Null or any other non-failure target counts as success.
        if (!(this.target instanceof Lazy.Failure)) {
            this.action.invoke();
        } else {
            this.fallback.invoke();
        }
        return Lazy.UnitValue.INSTANCE;
    }
}
