/*
 * Runs a one-argument callback with a fixed Bitmap as a coroutine body that finishes without
 * suspending, returning Unit from both invoke and invokeSuspend.
 */
package app.pridero.ui;

import android.graphics.Bitmap;

import app.errors.AppUtils;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class InvokeCallbackContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 arg1;
    public final Bitmap arg0;

    public InvokeCallbackContinuation(Function1 function1, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        this.arg1 = function1;
        this.arg0 = bitmap;
    }

    @Override
    public final Continuation create(Object object, Continuation continuation) {
        return new InvokeCallbackContinuation(this.arg1, this.arg0, continuation);
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // Each call runs a fresh instance built by create rather than this one, and the scope
        // argument is only cast, not stored.
        InvokeCallbackContinuation continuation = (InvokeCallbackContinuation) this.create((CoroutineScope) object, (Continuation) object2);
        Unit unit = Unit.INSTANCE;
        continuation.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        // The resume value goes to AppUtils.throwOnFailure first, so the callback only runs if
        // that call returns normally.
        AppUtils.throwOnFailure(object);
        this.arg1.invoke(this.arg0);
        return Unit.INSTANCE;
    }
}
