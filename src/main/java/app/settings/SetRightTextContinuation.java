package app.settings;

import app.continuation.Continuation;
import app.errors.ResultUtils;
import app.functions.Function2;
import app.lambda.SuspendLambda;
import app.lang.UnitValue;
import app.ui.binding.SettingsBinding;

/**
 * Coroutine body that sets item1's right text once. It has no suspension point.
 */
public final class SetRightTextContinuation extends SuspendLambda implements Function2 {
    public final SettingsBinding holder;
    public final String rightText;

    public SetRightTextContinuation(SettingsBinding settingsBinding, String str, Continuation completion) {
        super(2, completion);
        this.holder = settingsBinding;
        this.rightText = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        return new SetRightTextContinuation(this.holder, this.rightText, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Each invoke runs a fresh copy holding the same binding and text, and returns Unit.
        SetRightTextContinuation continuation = (SetRightTextContinuation) create(scope, (Continuation) completion);
        UnitValue unit = UnitValue.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resumption result is rethrown before the view is touched.
        ResultUtils.throwOnFailure(result);
        this.holder.item1.setRightText(this.rightText);
        return UnitValue.INSTANCE;
    }
}
