/*
 * Coroutine body that calls DialogUtils.showLoadingDialog for the stored context when run. create
 * binds a copy to the given continuation, and invoke builds that copy, runs invokeSuspend with
 * Unit and returns its result.
 */
package app.bluetooth3;

import android.content.Context;

import app.errors.AppUtils;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.widget4.DialogUtils;

public final class RefreshSuspendLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;

    public RefreshSuspendLambda(Context context, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.context = context;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new RefreshSuspendLambda(context, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Each invoke works on a new instance, so concurrent launches do not share a continuation.
        RefreshSuspendLambda suspendLambda = (RefreshSuspendLambda) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Unit unitValue = Unit.INSTANCE;
        return suspendLambda.invokeSuspend(unitValue);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        AppUtils.throwOnFailure(obj);
        // Passes false and null followed by the stored context, the same arguments
        // ContextSuspendLambda uses.
        return DialogUtils.showLoadingDialog(false, null, this.context);
    }

}
