/*
 * Runs a coroutine body that shows a loading dialog for the when-locked activity. create rebinds
 * the same activity to a new continuation, and invoke runs invokeSuspend on that instance and
 * returns its result, so the dialog helper's return value reaches the caller.
 */
package app.callbacks;

import io.belvinor.android.box.ui.charging.LorlaZaWhenLockedActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

import app.errors.AppUtils;

import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.widget4.DialogUtils;

public final class WhenLockedSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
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
        return ((WhenLockedSuspendLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        AppUtils.throwOnFailure(result);
        // Passes false and a null second argument with the activity as host; the body never
        // suspends, so this call's result becomes the coroutine's result.
        return DialogUtils.showLoadingDialog(false, null, this.activity);
    }
}
