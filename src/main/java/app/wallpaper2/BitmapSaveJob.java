package app.wallpaper2;

import android.graphics.Bitmap;

import base.UnitValue;
import concurrency.TaskScope;
import continuations.SuspendContinuation;
import functions.OneArgFunction;
import functions.TwoArgFunction;
import app.errors.AppUtils;
import suspending.SuspendBlock;

/**
 * Suspend block that hands the bitmap to the callback when run.
 */
public final class BitmapSaveJob extends SuspendBlock implements TwoArgFunction {
    public final Bitmap bitmap;
    public final OneArgFunction callback;

    public BitmapSaveJob(OneArgFunction lambda, Bitmap bitmap, SuspendContinuation continuation) {
        callback = lambda;
        this.bitmap = bitmap;
        super(2, continuation);
    }

    @Override
    public final SuspendContinuation create(Object value, SuspendContinuation continuation) {
        return new BitmapSaveJob(callback, bitmap, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh copy is bound to the given continuation. The result of invokeSuspend is dropped
        // and unit is returned.
        BitmapSaveJob job = (BitmapSaveJob) create((TaskScope) scope, (SuspendContinuation) continuation);
        UnitValue unit = UnitValue.VALUE;
        job.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object data) {

        // Rethrows if data carries a failure, so the callback never runs after a failed resume.
        AppUtils.throwOnFailure(data);
        callback.invoke(bitmap);
        return UnitValue.VALUE;
    }
}
