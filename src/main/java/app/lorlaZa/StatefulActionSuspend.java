/*
 * Suspending step that reports a captured outcome to one of two callbacks. It calls action when
 * the target is anything but a kotlin.Result.Failure, and fallback when it is one. Each invoke
 * creates a new instance on the given completion continuation and runs its body once with Unit.
 * Nothing suspends, so it completes immediately.
 */
package app.lorlaZa;

import app.bluetooth.DialogDismissAction;
import app.bluetooth.ui.ContributeSuccessAction;
import app.errors.AppUtils;

public final class StatefulActionSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContributeSuccessAction action;
    public final DialogDismissAction fallback;
    /**
     * Null also counts as success here, because a null target fails the instanceof test and so
     * takes the action branch.
     */
    public final Object target;

    public StatefulActionSuspend(Object target, ContributeSuccessAction contributeSuccessAction, DialogDismissAction dialogDismissAction, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.action = contributeSuccessAction;
        this.fallback = dialogDismissAction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ContributeSuccessAction contributeSuccessAction = this.action;
        DialogDismissAction dialogDismissAction = this.fallback;
        // The value argument plays no part; only the three captured fields carry over to the new
        // instance.
        return new StatefulActionSuspend(this.target, contributeSuccessAction, dialogDismissAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((StatefulActionSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure passed into the resume throws here, so neither callback is called.
        AppUtils.throwOnFailure(result);
        if (!(this.target instanceof kotlin.Result.Failure)) {
            this.action.invoke();
        } else {
            this.fallback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
