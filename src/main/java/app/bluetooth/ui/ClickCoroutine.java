package app.bluetooth.ui;

import app.errors.AppUtils;
import common.UnitValue;
import continuations.SuspendContinuation;
import coroutines.SuspendLambdaBase;
import functions.ComposeFunction0;
import functions.ComposeFunction2;
import scopes.LaunchScope;

/**
 * Coroutine body that runs the given action once. It has no suspension point, so it completes on
 * its first invokeSuspend.
 */
public final class ClickCoroutine extends SuspendLambdaBase implements ComposeFunction2 {
    public final ComposeFunction0 $action;

    public ClickCoroutine(ComposeFunction0 function0, SuspendContinuation continuation) {
        super(2, continuation);
        this.$action = function0;
    }

    @Override
    public final SuspendContinuation create(Object obj, SuspendContinuation continuation) {
        // A fresh instance per start keeps each run bound to its own continuation.
        return new ClickCoroutine(this.$action, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ClickCoroutine) create((LaunchScope) obj, (SuspendContinuation) obj2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The action runs only if this check on the resume value returns normally.
        AppUtils.throwOnFailure(obj);
        this.$action.invoke();
        return UnitValue.INSTANCE;
    }
}
