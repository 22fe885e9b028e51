/*
 * Coroutine body that runs one of two callbacks, choosing by whether the captured target is a
 * failed kotlin.Result. invoke makes a fresh copy bound to the completion continuation and runs
 * invokeSuspend with Unit. That body calls action on success and fallback on failure, then
 * finishes without suspending.
 */
package app.lorlaZa;

import app.bluetooth.DialogDismissAction;
import app.bluetooth.ui.ContributeSuccessAction;
import app.errors.AppUtils;

public final class ConditionalActionSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ContributeSuccessAction action;
    public final DialogDismissAction fallback;
    /**
     * Tested only by type: any object that is not a Result.Failure, null included, sends control
     * to action.
     */
    public final Object target;

    public ConditionalActionSuspend(Object target, ContributeSuccessAction contributeSuccessAction, DialogDismissAction dialogDismissAction, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.target = target;
        this.action = contributeSuccessAction;
        this.fallback = dialogDismissAction;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        ContributeSuccessAction contributeSuccessAction = this.action;
        DialogDismissAction dialogDismissAction = this.fallback;
        // Ignores value and copies the three fields, so every invoke runs an independent instance.
        return new ConditionalActionSuspend(this.target, contributeSuccessAction, dialogDismissAction, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ConditionalActionSuspend) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failed resume result before either callback runs.
        AppUtils.throwOnFailure(result);
        if (!(this.target instanceof kotlin.Result.Failure)) {
            this.action.invoke();
        } else {
            this.fallback.invoke();
        }
        return kotlin.Unit.INSTANCE;
    }
}
