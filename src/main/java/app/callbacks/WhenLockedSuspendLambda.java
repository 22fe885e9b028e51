package app.callbacks;

import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity;

import app.coroutines.Continuation;
import app.coroutines.lambda.SuspendLambda;
import app.coroutines.scope.CoroutineScope;

import app.errors.AppUtils;

import app.functions.ComposeFunction2;

import app.lazy.UnitValue;

import app.widget4.DialogUtils;

/**
 * Coroutine body that shows a loading dialog on the activity and then completes.
 */
public final class WhenLockedSuspendLambda extends SuspendLambda implements ComposeFunction2 {
    public final LorlaZaWhenLockedActivity activity;

    public WhenLockedSuspendLambda(LorlaZaWhenLockedActivity lorlaZaWhenLockedActivity, Continuation continuation) {
        super(2, continuation);
        this.activity = lorlaZaWhenLockedActivity;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new WhenLockedSuspendLambda(this.activity, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // invoke returns what invokeSuspend returns, which is the result of showLoadingDialog, not
        // unit.
        return ((WhenLockedSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result is rethrown before the dialog is shown.
        AppUtils.throwOnFailure(result);
        return DialogUtils.showLoadingDialog(7, null, this.activity);
    }
}
