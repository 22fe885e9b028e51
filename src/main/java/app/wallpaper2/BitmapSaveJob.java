/*
 * Coroutine body that hands a captured Bitmap to a callback on whatever dispatcher runs it. create
 * rebuilds the job with the same callback and bitmap for each run, and invoke executes it
 * immediately and returns Unit.
 */
package app.wallpaper2;

import android.graphics.Bitmap;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.errors.AppUtils;
import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class BitmapSaveJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Bitmap bitmap;
    public final Function1 callback;

    public BitmapSaveJob(Function1 lambda, Bitmap bitmap, Continuation continuation) {
        super(2, continuation);
        callback = lambda;
        this.bitmap = bitmap;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new BitmapSaveJob(callback, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        BitmapSaveJob job = (BitmapSaveJob) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {

        AppUtils.throwOnFailure(data);
        // The callback's own return value is dropped; the job finishes with Unit once the callback
        // returns, and any exception it throws propagates out of invokeSuspend.
        callback.invoke(bitmap);
        return Unit.INSTANCE;
    }
}
